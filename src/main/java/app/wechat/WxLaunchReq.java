/*
 * Builds a launch request from a Bundle: the superclass's a gets the bundle first, then the
 * message action, extension, language and country keys are read.
 */
package app.wechat;

import android.os.Bundle;

import we.a_2;

public final class WxLaunchReq
        extends a_2
{
    public WxLaunchReq(Bundle bundle)
    {
        super.a(bundle);
        bundle.getString("_wxobject_message_action");

        bundle.getString("_wxobject_message_ext");
        bundle.getString("_wxapi_launch_req_lang");

        bundle.getString("_wxapi_launch_req_country");
    }

    @Override
    public final int b() {
        return 6;
    }
}
