/*
 * Media drawn into an ImageView; the image media views call display during bind.
 */
package app.media.view;

import android.widget.ImageView;

public abstract class ImageMedia extends Media {
    public abstract void display(ImageView view);
}
