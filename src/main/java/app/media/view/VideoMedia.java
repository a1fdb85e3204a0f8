/*
 * Media played by setting a MediaPlayer's data source; setup failures surface as IOException.
 */
package app.media.view;

import android.media.MediaPlayer;

import java.io.IOException;

public abstract class VideoMedia extends Media {
    public abstract void display(MediaPlayer player) throws IOException;
}
