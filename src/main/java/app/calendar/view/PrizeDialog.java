/*
 * Shows the prize layout; each tap on the prize button passes a new SignResult to the listener and
 * leaves the dialog open.
 */
package app.calendar.view;

import com.weatherrada.adway.R;

import android.app.Dialog;
import android.content.Context;

/**
 * Shows the sign-in prize; its button hands the result to the listener.
 */
public class PrizeDialog extends Dialog {
    public interface PrizeListener {
        void onResult(SignResult result);
    }

    private PrizeListener listener;

    public PrizeDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_prize);
        // The listener is read at tap time without a check, so setListener must come before the
        // first tap.
        findViewById(R.id.prizeButton).setOnClickListener(v -> listener.onResult(new SignResult()));
    }

    public void setListener(PrizeListener listener) {
        this.listener = listener;
    }
}
