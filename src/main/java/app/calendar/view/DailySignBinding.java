/*
 * Inflates layout daily_sign and looks up its views in the constructor, so each field is fixed for
 * the binding's life. A screen inflates it, then uses getRoot as its content.
 */
package app.calendar.view;

import com.weatherrada.adway.R;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

/**
 * Binding of layout daily_sign: the views DailySignActivity uses.
 */
public class DailySignBinding {
    private final View root;
    public final View container;
    public final ImageView leftImage;
    public final ImageView rightImage;
    public final View guideButton;
    public final View signButton;
    public final TitleBar titleBar;

    private DailySignBinding(View root) {
        this.root = root;
        container = root.findViewById(R.id.container);
        leftImage = root.findViewById(R.id.leftImage);
        rightImage = root.findViewById(R.id.rightImage);
        guideButton = root.findViewById(R.id.guideButton);
        signButton = root.findViewById(R.id.signButton);
        titleBar = root.findViewById(R.id.titleBar);
    }

    public static DailySignBinding inflate(LayoutInflater inflater) {
        // With no parent and attachToRoot false, the root comes back unattached, and the caller
        // must add it, e.g. with setContentView(getRoot()).
        return new DailySignBinding(inflater.inflate(R.layout.daily_sign, null, false));
    }

    public View getRoot() {
        return root;
    }
}
