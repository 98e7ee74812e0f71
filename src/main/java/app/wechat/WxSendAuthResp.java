/*
 * Builds an auth response from a Bundle. Of the keys read, only the token and the state are kept.
 */
package app.wechat;

import android.os.Bundle;

import we.b_2;

public final class WxSendAuthResp extends b_2 {

    public String token;
    public String state;

    public WxSendAuthResp(Bundle bundle) {
        super.a(bundle);

        this.token = bundle.getString("_wxapi_sendauth_resp_token");
        this.state = bundle.getString("_wxapi_sendauth_resp_state");
        bundle.getString("_wxapi_sendauth_resp_url");
        bundle.getString("_wxapi_sendauth_resp_lang");
        bundle.getString("_wxapi_sendauth_resp_country");

        bundle.getBoolean("_wxapi_sendauth_resp_auth_result");
    }

    /**
     * Leaves token and state null.
     */
    public WxSendAuthResp() {}

    @Override
    public final int b() {
        return 1;
    }
}
