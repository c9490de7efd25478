/*
 * Starts a WeChat authorization request through the application's API object, or shows a short
 * toast instead when the WeChat client is not installed.
 */
package net.quavazo.limo.utils;

import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import net.quavazo.limo.base.BaseApplication;

public class LoginUtils {
    public static void WxLogin() {
        if (!BaseApplication.getBaseApplication().getApi().isWXAppInstalled()) {
            Toast.makeText(BaseApplication.getBaseApplication(), "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state value is sent with the request and returned in the authorization response,
        // where a handler can compare it.
        req.state = "diandi_wx_login";
        BaseApplication.getBaseApplication().getApi().sendReq(req);
    }
}
