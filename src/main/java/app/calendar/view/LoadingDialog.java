/*
 * Shows only a ProgressBar and cannot be cancelled by back or outside taps, so whoever shows it
 * must dismiss it.
 */
package app.calendar.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * A plain wait dialog: a spinning progress bar while a request runs.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        setCancelable(false);
    }
}
