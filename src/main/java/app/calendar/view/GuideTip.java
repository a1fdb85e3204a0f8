/*
 * Keeps a context and a text until show, which builds a new long-duration Toast on every call;
 * create is the only way to obtain one.
 */
package app.calendar.view;

import android.content.Context;
import android.widget.Toast;

/**
 * A short tip that explains the screen.
 */
public class GuideTip {
    private final Context context;
    private final String text;

    private GuideTip(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    public static GuideTip create(Context context, String text) {
        return new GuideTip(context, text);
    }

    public void show() {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
