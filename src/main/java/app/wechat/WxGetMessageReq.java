/*
 * Builds a request from a Bundle: passes the bundle to the superclass's a, then reads the language
 * and country keys.
 */
package app.wechat;

import android.os.Bundle;

import we.a_2;

public final class WxGetMessageReq extends a_2 {
    @Override
    public final int b() {
        return 3;
    }

    public WxGetMessageReq(Bundle bundle) {

        super.a(bundle);
        bundle.getString("_wxapi_getmessage_req_lang");
        bundle.getString("_wxapi_getmessage_req_country");
    }
}
