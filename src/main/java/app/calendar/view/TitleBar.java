/*
 * Inflates title_bar into itself when built from XML; clicks on the back view go to one listener.
 */
package app.calendar.view;

import com.weatherrada.adway.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * Title bar with a back button.
 */
public class TitleBar extends FrameLayout {
    public interface OnBackClickListener {
        void onBackClick();
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.title_bar, this, true);
    }

    public void setOnBackClickListener(OnBackClickListener listener) {
        // Replaces any earlier click listener on the back view; the listener passed must not be
        // null, because it is called unchecked.
        findViewById(R.id.titleBarBack).setOnClickListener(v -> listener.onBackClick());
    }
}
