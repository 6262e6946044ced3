/*
 * Activity that the messaging OpenSDK opens with results. onCreate and onNewIntent pass the intent
 * to IWXAPI.handleIntent, which calls back onReq or onResp on this activity. For an auth response,
 * onResp matches the state string and forwards the returned code to the login or the basic-info
 * screen, and both callbacks finish the activity. The nested handler parses a JSON result from a
 * Message and forwards the account fields in the same way.
 */
package com.draranix.myai.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.draranix.myai.app.MyApp;
import com.draranix.myai.ui.activity.login.LoginActivity;
import com.draranix.myai.ui.activity.mine.BasicInfoActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

import ext.ViewExt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信登录回调
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public static String TAG = "MicroMsg.WXEntryActivity";
    public IWXAPI wxApi;
    // 处理器
    public WechatResultHandler handler;

    public static String getTag() {
        return TAG;
    }

    /**
     * 初始化微信 API 并处理启动 Intent
     */
    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built with the app id from MyApp; onNewIntent uses this field, so it relies on onCreate
        // having run first.
        wxApi = WXAPIFactory.createWXAPI(this, MyApp.wxAppId, false);
        this.handler = new WechatResultHandler(this);

        // A failure while handling the launch intent is only printed, so the activity still starts
        // and is not finished here.
        try {
            Intent intent = getIntent();
            wxApi.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewIntent (Intent intent) {
        super.onNewIntent(intent);

        // 更新 Intent
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    /**
     * 微信发送到本应用的请求
     */
    @Override
    public void onReq (BaseReq baseReq) {
        // Any request type other than 3 or 4 is ignored, and every path reaches finish.
        switch (baseReq.getType ()) {
            case 3: // 从微信获取消息
                handleGetMessage ();
                break;
            case 4: // 微信展示消息
                handleShowMessage ((ShowMessageFromWX.Req) baseReq);
                break;
            default:
                break;
        }
        finish ();
    }
    /**
     * 本应用发送到微信请求的响应结果
     * @param baseResp
     */
    @Override
    public void onResp (BaseResp baseResp) {
        int result = baseResp.errCode;
        switch (baseResp.getType ()) {
            // Only type 1 is handled and cast to an auth response. The extra is named "code" for
            // both targets. A null or unmatched state starts nothing, but the activity still
            // finishes.
            case 1:
                // 登录（发送到微信请求的响应结果）
                SendAuth.Resp authResp = (SendAuth.Resp) baseResp;
                // 状态参数
                final String state = authResp.state;
                ViewExt.INSTANCE.debugInfo("响应状态值="+authResp.state);
                    if(null != state && state.equals("myai_wechat_login")) { // 微信登录
                        Intent intent = new Intent(this, LoginActivity.class);
                        intent.putExtra("code", authResp.code);
                        startActivity(intent);
                    } else if (null != state && state.equals("myai_wechat_bind")) { // 在添加个人信息界面绑定微信账号
                        Intent intent = new Intent(this, BasicInfoActivity.class);
                        intent.putExtra("code", authResp.code);
                        startActivity(intent);
                    }
                break;
            default:
                break;
        }
        finish ();
    }

    public final void handleGetMessage () {}

    /**
     * The media object is cast without a check, so a message that carries another media type
     * throws ClassCastException.
     */
    public final void handleShowMessage (ShowMessageFromWX.Req req) {
        WXMediaMessage wxMsg = req.message;
        WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;

        StringBuffer msg = new StringBuffer (); // 组织一个待显示的消息内容
        msg.append ("description: ").append (wxMsg.description).append ("\n")
           .append ("extInfo: ").append (obj.extInfo).append ("\n")
           .append ("filePath: ").append (obj.filePath);
    }


    // 弱引用持有 Activity，避免内存泄漏
    public static class WechatResultHandler extends Handler {
        /**
         * A weak reference, so a pending message does not keep a finished activity alive; get()
         * can return null once it has been collected.
         */
        public final WeakReference<WXEntryActivity> activityRef;
        // 构造器
        public WechatResultHandler (WXEntryActivity activity) {
            activityRef = new WeakReference<> (activity);
        }
        @Override
        public void handleMessage (Message msg) {
            // Both handled codes expect a JSON string under "result" with openid, access_token,
            // refresh_token, scope and unionid. A missing key throws JSONException, which is
            // logged, and no screen is started. Any other code is ignored.
            switch (msg.what) {
                case 0x01:// 仅仅只是登录的时候
                    // 使用 getData() 获取消息数据
                    Bundle data = msg.getData();
                    try {
                        // 使用 data 相关数据
                        JSONObject info = new JSONObject (data.getString("result"));
                        String openId = info.getString("openid");
                        String accessToken= info.getString("access_token");
                        String refreshToken= info.getString("refresh_token");
                        String scope = info.getString("scope");
                        String unionId = info.getString("unionid");
                        ViewExt.INSTANCE.debugInfo("获取unionid信息 = "+unionId);
                        // 至此，拿到了所有微信的信息
                        // intent 携带微信参数并跳转到loginActivity
                        final Intent toLoginAct = new Intent (activityRef.get (), LoginActivity.class);
                            toLoginAct.putExtra("openId", openId);
                            toLoginAct.putExtra("accessToken", accessToken);
                            toLoginAct.putExtra("refreshToken", refreshToken);
                            toLoginAct.putExtra("scope", scope);
                            toLoginAct.putExtra("unionid",unionId);
                        activityRef.get ().startActivity (toLoginAct);
                    } catch (JSONException e) {
                        Log.e (WXEntryActivity.getTag(), e.getMessage ());
                    }

                    break;
                // Same parsing as the login case, but the target is BasicInfoActivity, the screen
                // that binds the account.
                case 0x06:// 操作绑定之后
                    // 使用 getData() 获取消息数据
                    Bundle data1 = msg.getData();
                    try {
                        // 使用 data 相关数据
                        JSONObject info = new JSONObject (data1.getString("result"));
                        String openId = info.getString("openid");
                        String accessToken= info.getString("access_token");
                        String refreshToken= info.getString("refresh_token");
                        String scope = info.getString("scope");
                        String unionId = info.getString("unionid");
                        ViewExt.INSTANCE.debugInfo("获取unionid信息 = "+unionId);
                        // 至此，拿到了所有微信的信息
                        // intent 携带微信参数并跳转到BasicInfoActivity
                        final Intent toUserDetailsInfoAct = new Intent (activityRef.get (), BasicInfoActivity.class);
                        toUserDetailsInfoAct.putExtra("openId", openId);
                        toUserDetailsInfoAct.putExtra("accessToken", accessToken);
                        toUserDetailsInfoAct.putExtra("refreshToken", refreshToken);
                        toUserDetailsInfoAct.putExtra("scope", scope);
                        toUserDetailsInfoAct.putExtra("unionid",unionId);
                        activityRef.get ().startActivity (toUserDetailsInfoAct);
                    } catch (JSONException e) {
                        Log.e (WXEntryActivity.getTag(), e.getMessage ());
                    }
                    break;
            }
        }
    };
}
