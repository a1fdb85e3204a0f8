/*
 * Wraps an AlertDialog.Builder so that callers can chain setters and then call show(). Title and
 * message go straight into the builder. The two button labels and the confirm action are only kept
 * in fields and are handed to the builder inside show(), so the setters may be called in any order
 * before it.
 */
package widget.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A question with a confirm and a cancel button; the confirm button runs the given action.
 */
public class ConfirmDialog {
    private final AlertDialog.Builder builder;
    private String positiveText;
    private String negativeText;
    private Runnable onPositive;

    public ConfirmDialog(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public ConfirmDialog setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ConfirmDialog setMessage(String message) {
        builder.setMessage(message);
        return this;
    }

    public ConfirmDialog setPositiveText(String text) {
        positiveText = text;
        return this;
    }

    public ConfirmDialog setNegativeText(String text) {
        negativeText = text;
        return this;
    }

    public ConfirmDialog setOnPositive(Runnable action) {
        onPositive = action;
        return this;
    }

    public void show() {
        // The lambda reads the onPositive field when the button is pressed, not when show() runs,
        // so the action set at click time is the one that runs.
        builder.setPositiveButton(positiveText, (dialog, which) -> onPositive.run());
        // With a null listener the cancel button just closes the dialog without running any code.
        builder.setNegativeButton(negativeText, null);
        // Each call builds a new dialog from the same builder, so calling show() twice opens two
        // dialogs.
        builder.show();
    }
}
