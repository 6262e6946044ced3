package host

import android.content.Context
import android.os.Bundle
import apistandin.WechatOpen
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * Stand-in for the WeChat app on the phone (WeChat is a sign-in service and can't be had here).
 * WXAPIFactory hands the app the WeChat OpenSDK's own IWXAPI implementation, with the calls that reach
 * the WeChat app answered here (WechatApp); the SDK's handleIntent reads WeChat's answers.
 * Start settings (system properties): `wechat.installed=false` makes WeChat absent; `wechat.user` is
 * the unionid of the signed-in WeChat user (default `wx-user-1`). WeChat answers apps that registered
 * (registerApp). On SendAuth the user agrees, and WeChat answers as it does: the app's
 * wxapi.WXEntryActivity starts with a SendAuth.Resp carrying the request's state and a one-time code
 * from WechatOpen (which the API stand-in's getUnionid redeems). Shares (SendMessageToWX) and
 * customer service chats (WXOpenCustomerServiceChat) are recorded; Phone.show prints them.
 * Registered in robolectric.properties.
 */
@Implements(WXAPIFactory::class)
class ShadowWXAPIFactory {
    companion object {
        private val registered = HashSet<String>()
        private val unshown = ArrayList<BaseReq>()

        /** The shares and chats the app asked WeChat for, in order (the JVM's, so tests clear it). */
        @JvmStatic val requests = ArrayList<BaseReq>()

        @JvmStatic @Implementation
        fun createWXAPI(context: Context, appId: String, checkSignature: Boolean, launchMode: Int): IWXAPI =
            WechatApp(ReflectionHelpers.callConstructor(Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplV10"),
                ClassParameter.from(Context::class.java, context), ClassParameter.from(String::class.java, appId),
                ClassParameter.from(Boolean::class.javaPrimitiveType, checkSignature),
                ClassParameter.from(Int::class.javaPrimitiveType, launchMode)) as IWXAPI, context, appId)

        fun installed() = System.getProperty("wechat.installed") != "false"

        fun user(): String = System.getProperty("wechat.user") ?: "wx-user-1"

        /** What WeChat showed for each request since the last call. */
        fun news(): List<String> = unshown.toList().also { unshown.clear() }.map { req ->
            if (req is SendMessageToWX.Req) {
                val scene = listOf("chat", "moments", "favourites").getOrElse(req.scene) { "scene $it" }
                "WeChat shared to $scene: \"${req.message.title}\" / \"${req.message.description}\" " +
                    (req.message.mediaObject as? WXWebpageObject)?.webpageUrl
            } else (req as WXOpenCustomerServiceChat.Req).let { "WeChat customer service chat: corp ${it.corpId}, ${it.url}" }
        }
    }

    /** The SDK's IWXAPI, with what the WeChat app does. */
    private class WechatApp(sdk: IWXAPI, val context: Context, val appId: String) : IWXAPI by sdk {
        override fun isWXAppInstalled() = installed()

        override fun getWXAppSupportAPI() = if (installed()) Build.SUPPORTED_QRCODE_OPEN_PAY else 0

        override fun registerApp(appId: String): Boolean {
            if (installed()) registered.add(appId)
            return installed()
        }

        override fun sendReq(req: BaseReq): Boolean {
            if (!installed() || appId !in registered || !req.checkArgs()) return false
            if (req is SendAuth.Req) {
                val resp = SendAuth.Resp().apply { code = WechatOpen.authorize(user()); state = req.state; errCode = 0 }
                MMessageActV2.send(context, MMessageActV2.Args().apply {
                    targetPkgName = context.packageName
                    content = "weixin://sendresp?appid=$appId"
                    bundle = Bundle().apply { resp.toBundle(this); putString("wx_token_key", "com.tencent.mm.openapi.token") }
                })
            } else if (req is SendMessageToWX.Req || req is WXOpenCustomerServiceChat.Req) {
                requests.add(req)
                unshown.add(req)
            } else return false
            return true
        }
    }
}
