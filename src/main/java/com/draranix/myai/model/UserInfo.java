package com.draranix.myai.model;

import java.util.Objects;

/**
 * The member as login and member-info answers carry it. A Java bean because Kotlin callers both read
 * properties (code, mobile, sex) and call isPwd(), and compare two entries with ==.
 * isPwd is "y" once a password is set, "n" otherwise; enabled is true while the account still
 * has to set one. birthday is yyyy-MM-dd; unionid the WeChat user bound to the member, if any.
 */
public class UserInfo {

    private String id;
    private String username;
    private String code;
    private String mobile;
    private String avatarUrl;
    private Integer sex;
    private Boolean enabled;
    private String isPwd;
    private String birthday;
    private String unionid;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getCode() {
        return code;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public Integer getSex() {
        return sex;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public String isPwd() {
        return isPwd;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getUnionid() {
        return unionid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UserInfo)) return false;
        UserInfo that = (UserInfo) o;
        return Objects.equals(id, that.id) && Objects.equals(username, that.username)
                && Objects.equals(code, that.code) && Objects.equals(mobile, that.mobile)
                && Objects.equals(avatarUrl, that.avatarUrl) && Objects.equals(sex, that.sex)
                && Objects.equals(enabled, that.enabled) && Objects.equals(isPwd, that.isPwd)
                && Objects.equals(birthday, that.birthday) && Objects.equals(unionid, that.unionid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, username, code, mobile, avatarUrl, sex, enabled, isPwd, birthday, unionid);
    }

    @Override
    public String toString() {
        return "UserInfo{id=" + id + ", username=" + username + ", code=" + code + ", mobile=" + mobile
                + ", sex=" + sex + ", enabled=" + enabled + ", isPwd=" + isPwd + ", birthday=" + birthday
                + ", unionid=" + unionid + "}";
    }
}
