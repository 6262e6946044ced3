/*
 * Stand-in for WeChat's open platform, the part that the WeChat app on the phone and the app's API
 * server both reach (neither can be had here): when the signed-in WeChat user agrees to an app's
 * SendAuth request, the WeChat app gets a one-time code for that user (authorize; host.ShadowWXAPIFactory
 * under Robolectric), and the server redeems the code for the user's unionid (redeem; getUnionid),
 * as the real server asks WeChat's sns/oauth2 API. In memory, shared by both in one JVM.
 */
package apistandin;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public final class WechatOpen {
    private static final Map<String, String> codes = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();

    private WechatOpen() {
    }

    /** A new code for the WeChat user with this unionid. */
    public static synchronized String authorize(String unionid) {
        String code = String.format("%032x", new java.math.BigInteger(128, random));
        codes.put(code, unionid);
        return code;
    }

    /** The unionid the code was issued for, or null if it was never issued or is used already. */
    public static synchronized String redeem(String code) {
        return codes.remove(code);
    }
}
