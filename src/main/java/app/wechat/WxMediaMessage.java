/*
 * Holds a message's extension text and a media object that fills itself from a Bundle.
 */
package app.wechat;

import android.os.Bundle;

public final class WxMediaMessage {

    public MediaObject mediaObject = null;
    public String messageExt;

    public interface MediaObject {
        void loadFromBundle(Bundle bundle);
    }
}
