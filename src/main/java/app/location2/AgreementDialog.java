/*
 * A consent dialog whose agree, disagree, close and back actions each dismiss it and then run
 * their own optional callback. onDismiss runs whenever the dialog is dismissed, by any route. The
 * setters chain and can be called before show.
 */
package app.location2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.weatherrada.adway.R;

/**
 * The privacy consent dialog: agree, disagree, close and back each end in their own callback.
 */
public class AgreementDialog extends Dialog {
    private Runnable onAgree;
    private Runnable onDisagree;
    private Runnable onBack;
    private Runnable onClose;
    private Runnable onDismiss;
    private String message;

    public AgreementDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agreement);
        setCanceledOnTouchOutside(false);
        // onCreate runs when the dialog is first shown, so setMessage has no effect after that; a
        // null message keeps the layout's own text.
        if (message != null) {
            ((TextView) findViewById(R.id.tv_agreement_message)).setText(message);
        }
        // Callbacks are read at click time, so they can be set before or after show.
        findViewById(R.id.btn_agreement_agree).setOnClickListener(v -> end(onAgree));
        findViewById(R.id.btn_agreement_disagree).setOnClickListener(v -> end(onDisagree));
        findViewById(R.id.iv_agreement_close).setOnClickListener(v -> end(onClose));
        // A listener set with setOnDismissListener before the first show is replaced here, and one
        // set afterwards replaces onDismiss; use setOnDismiss instead.
        setOnDismissListener(dialog -> {
            if (onDismiss != null) {
                onDismiss.run();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back does not call super, so it never cancels the dialog; it dismisses the dialog and
        // runs onBack.
        end(onBack);
    }

    private void end(Runnable action) {
        dismiss();
        if (action != null) {
            action.run();
        }
    }

    public AgreementDialog setOnAgree(Runnable onAgree) {
        this.onAgree = onAgree;
        return this;
    }

    public AgreementDialog setOnDisagree(Runnable onDisagree) {
        this.onDisagree = onDisagree;
        return this;
    }

    public AgreementDialog setOnBack(Runnable onBack) {
        this.onBack = onBack;
        return this;
    }

    public AgreementDialog setOnClose(Runnable onClose) {
        this.onClose = onClose;
        return this;
    }

    public AgreementDialog setOnDismiss(Runnable onDismiss) {
        this.onDismiss = onDismiss;
        return this;
    }

    public AgreementDialog setMessage(String message) {
        this.message = message;
        return this;
    }
}
