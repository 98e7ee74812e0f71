/*
 * Holds the three immutable values the WeChat SDK's API object is created from. create fills them
 * from a context, reads the app id from resources on each call and always turns the signature
 * check on.
 */
package wechat;

import android.content.Context;

import com.welbeno.plex.R;

/**
 * The WeChat API settings the log-in click sends its request with (what the OpenSDK's
 * WXAPIFactory.createWXAPI(context, appId, checkSignature) keeps). The app id is the string
 * resource wechat_app_id: the tree holds none.
 */
public final class WxConfig {
    public final Context context;
    public final String appId;
    public final boolean checkSignature;

    public WxConfig(Context context, String appId, boolean checkSignature) {
        this.context = context;
        this.appId = appId;
        this.checkSignature = checkSignature;
    }

    public static WxConfig create(Context context) {
        return new WxConfig(context, context.getString(R.string.wechat_app_id), true);
    }
}
