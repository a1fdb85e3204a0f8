/*
 * Video media backed by a file path. display only sets the player's data source, leaving prepare
 * and start to the caller. It can throw IOException when the path cannot be opened.
 */
package app.media.view;

import android.media.MediaPlayer;

import app.strings.StringDecoder;

import java.io.IOException;
import java.text.MessageFormat;

public class PathVideoMedia extends VideoMedia {
    private String path;

    /**
     * MediaLoader builds this from download records of type 2.
     */
    public PathVideoMedia(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return StringDecoder.a("") +
                path +
                "";
    }

    @Override
    public String describe() {
        return MessageFormat.format(StringDecoder.a(""), path);
    }

    @Override
    public void display(MediaPlayer player) throws IOException {
        player.setDataSource(path);
    }
}
