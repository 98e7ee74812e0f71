/*
 * Builds a response by passing a Bundle to the superclass's a.
 */
package app.wechat;

import android.os.Bundle;

import we.b_2;

public final class WxSendResp extends b_2 {
    @Override
    public final int b() {
        return 2;
    }

    public WxSendResp(Bundle bundle) {
        super.a(bundle);
    }
}
