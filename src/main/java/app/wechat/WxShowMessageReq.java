/*
 * Rebuilds a show-message request from a Bundle. It reads the message fields, then turns the
 * stored identifier into a class name in the current media object package. It creates that class
 * by reflection and lets it load itself from the same bundle. Failures are logged and leave the
 * message without a media object.
 */
package app.wechat;

import android.os.Bundle;
import android.util.Log;

import we.a_2;

public final class WxShowMessageReq extends a_2 {

    public WxMediaMessage mediaMessage;

    public WxShowMessageReq(Bundle bundle) {
        super.a(bundle);
        bundle.getString("_wxapi_showmessage_req_lang");
        bundle.getString("_wxapi_showmessage_req_country");
        WxMediaMessage mediaMessage = new WxMediaMessage();

        bundle.getInt("_wxobject_sdkVer");
        bundle.getString("_wxobject_title");
        bundle.getString("_wxobject_description");
        bundle.getByteArray("_wxobject_thumbdata");
        bundle.getString("_wxobject_mediatagname");
        bundle.getString("_wxobject_message_action");
        mediaMessage.messageExt = bundle.getString("_wxobject_message_ext");
        // The identifier is the class name of the media object stored in the bundle.
        String ident = bundle.getString("_wxobject_identifier_");

        String msgTAG = "MicroMsg.SDK.WXMediaMessage";

        Log.i(msgTAG, "pathOldToNew, oldPath = ".concat(String.valueOf(ident)));

        String msg;
        if (ident == null || ident.length() == 0) {
            msg = "pathOldToNew fail, oldPath is null";
            Log.e(msgTAG, msg);
        } else {
            // Only the part from the last dot is kept, e.g. x.y.Foo yields the package followed by
            // .Foo.
            int pos = ident.lastIndexOf('.');
            if (pos != -1) {
                // Moves the stored simple class name into the current media object package
                StringBuilder sb = new StringBuilder();

                sb.append("com.tencent.mm.opensdk.modelmsg");
                sb.append(ident.substring(pos));

                ident = sb.toString();
            } else {
                // An identifier with no dot is logged but kept unchanged, and is still tried as a
                // class name below.
                msg = "pathOldToNew fail, invalid pos, oldPath = ".concat(ident);
                Log.e(msgTAG, msg);
            }
        }
        // A null or empty identifier skips loading, so mediaObject stays null.
        if (ident != null && ident.length() > 0) {
            try {
                // The class needs a public no-arg constructor and must implement MediaObject, or
                // the exception is logged below.
                WxMediaMessage.MediaObject mediaObject = (WxMediaMessage.MediaObject) Class.forName(ident).newInstance();
                mediaMessage.mediaObject = mediaObject;
                // mediaObject is set before loading, so if loadFromBundle throws, the message
                // keeps a partly loaded object.
                mediaObject.loadFromBundle(bundle);
            }
            catch (Exception ex) {
                StringBuilder sb4 = new StringBuilder("get media object from bundle failed: unknown ident ");
                Log.e(msgTAG, sb4.append(ident).append(", ex = ").append(ex.getMessage()).toString());
            }
        }
        this.mediaMessage = mediaMessage;
    }

    @Override
    public final int b() {
        return 4;
    }
}
