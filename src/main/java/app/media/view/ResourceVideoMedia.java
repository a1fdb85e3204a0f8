/*
 * Video media pointing at a bundled resource id. display gives the player a Uri built from a
 * prefix, the app package name, a separator and the id, resolved through the app context.
 */
package app.media.view;

import android.media.MediaPlayer;
import android.net.Uri;

import app.strings.StringDecoder;

import java.io.IOException;
import java.text.MessageFormat;

import app.core.AppContext;

public class ResourceVideoMedia extends VideoMedia {
    private int resId;

    /**
     * MediaLoader.getResourceId returns 0 when its lookup fails, and that value is stored as is.
     */
    public ResourceVideoMedia(int resId) {
        this.resId = resId;
    }

    @Override
    public String toString() {
        return StringDecoder.a("") +
                resId +
                "";
    }

    @Override
    public String describe() {
        return MessageFormat.format(StringDecoder.a(""), resId);
    }

    @Override
    public void display(MediaPlayer player) throws IOException {
        player.setDataSource(AppContext.getContext(), getUri());
    }

    public Uri getUri() {
        // The Uri is rebuilt on every call and embeds the current package name.
        return Uri.parse(StringDecoder.a("") + AppContext.getPackageName() + StringDecoder.a("") + resId);
    }
}
