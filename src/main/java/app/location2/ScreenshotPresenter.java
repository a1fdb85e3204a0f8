/*
 * Holds the settings a ConfigurableDialog is built from, plus the Activity that ContextUtils finds
 * for the given Context. show wraps this object in a new dialog and shows it. bindDialog is an
 * empty hook for subclasses to bind their views, and notifyDismissed releases the loader when one
 * is set.
 */
package app.location2;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import app.core.callback.DismissCallback;
import app.net.callback.ConfigurableDialog;
import app.util.ContextUtils;

/**
 * Configuration of a ConfigurableDialog (style, layout, cancel rules, backdrop loader) and its view binding:
 * subclasses set the layout and bind their views in bindDialog.
 */
public class ScreenshotPresenter {
    public final Activity activity;
    public final Context context;
    public int style;
    public boolean fullScreen;
    public int layoutId;
    /**
     * Cancelling by back press and by an outside touch both default to true.
     */
    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = true;
    /**
     * Optional; when it is null, notifyDismissed does nothing.
     */
    public ScreenshotLoader loader;

    public ScreenshotPresenter(Context context) {
        this.context = context;
        this.activity = ContextUtils.getActivity(context);
    }

    public void setLayoutRes(int layoutId) {
        this.layoutId = layoutId;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void bindDialog(ConfigurableDialog dialog) {
    }

    public void notifyDismissed(ConfigurableDialog dialog) {
        if (loader != null) {
            loader.release();
        }
    }

    /**
     * Each call makes and shows a new dialog; the caller keeps the returned one to dismiss it
     * later.
     */
    public ConfigurableDialog show() {
        ConfigurableDialog dialog = new ConfigurableDialog(context, this);
        dialog.show();
        return dialog;
    }

    /** The dialog's backdrop. */
    public abstract static class ScreenshotLoader {
        public abstract void release();

        public abstract void load(DismissCallback callback);

        public abstract void display(ImageView view);
    }
}
