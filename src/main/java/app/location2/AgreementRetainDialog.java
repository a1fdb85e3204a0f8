/*
 * Reuses AgreementDialog's layout, callbacks and behaviour unchanged, adding no code of its own.
 */
package app.location2;

import android.content.Context;

/**
 * Asks once more after a refusal: agree, or close for good.
 */
public class AgreementRetainDialog extends AgreementDialog {
    public AgreementRetainDialog(Context context) {
        super(context);
    }
}
