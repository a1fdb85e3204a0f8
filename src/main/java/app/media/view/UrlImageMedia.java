/*
 * Image media loaded from a URL string, which MediaLoader fills with a download record's path.
 * display hands it to ImageLoader, bound to the target view.
 */
package app.media.view;

import android.widget.ImageView;

import lib.image.ImageLoader;
import app.strings.StringDecoder;

import java.text.MessageFormat;

public class UrlImageMedia extends ImageMedia {
    private String url;

    public UrlImageMedia(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return StringDecoder.a("") +
                url +
                "";
    }

    @Override
    public String describe() {
        return MessageFormat.format(StringDecoder.a(""), url);
    }

    @Override
    public void display(ImageView view) {
        // url is passed as is, with no check for empty or null values.
        ImageLoader.with(view).load(url).into(view);
    }
}
