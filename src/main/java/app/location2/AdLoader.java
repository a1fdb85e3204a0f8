/*
 * The builder fixes the activity and an optional supplier. release uses the activity field itself
 * as its once-only flag, clearing it before running the supplier.
 */
package app.location2;

import android.app.Activity;

/**
 * Holds the splash screen's ad work while the consent dialog is up; {@link #release()} lets go of
 * the screen and reports through the id supplier, once.
 */
public class AdLoader {
    private Activity activity;
    private final Runnable idSupplier;

    private AdLoader(Activity activity, Runnable idSupplier) {
        this.activity = activity;
        this.idSupplier = idSupplier;
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public void release() {
        // A loader built with a null activity returns here on its first call too, so its supplier
        // never runs.
        if (activity == null) {
            return;
        }
        activity = null;
        if (idSupplier != null) {
            idSupplier.run();
        }
    }

    public static class Builder {
        private final Activity activity;
        private Runnable idSupplier;

        private Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setIdSupplier(Runnable idSupplier) {
            this.idSupplier = idSupplier;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(activity, idSupplier);
        }
    }
}
