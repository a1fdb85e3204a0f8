/*
 * A Dialog whose style, layout, cancel rules and background image all come from a
 * ScreenshotPresenter config. The style is chosen in the constructor, the content is built in
 * onCreate, and the cancel flags and background loader are applied in onStart. onCreate and
 * onStart skip their work when config is null. In full-screen mode the config layout is inflated
 * into a shared root above a clickable background image, and that image handles outside touches;
 * otherwise the config layout is the whole content. Both cancel flags are mirrored in fields so
 * that the back key and background clicks can be checked against them.
 */
package app.net.callback;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.util.ContextUtils;

import com.weatherrada.adway.R;
import app.location2.ScreenshotPresenter;

public class ConfigurableDialog extends Dialog {

    private ScreenshotPresenter config;

    /**
     * Mirrors the Dialog cancel flag for onKeyDown. The two setters below keep it in step with
     * canceledOnTouchOutside.
     */
    private boolean cancelable = true;

    private boolean canceledOnTouchOutside = true;

    public ConfigurableDialog(@NonNull Context context, ScreenshotPresenter config) {
        // config must be non-null here, because resolveStyle reads its fields before the field is
        // assigned.
        super(context, resolveStyle(config));
        this.config = config;
    }

    /**
     * A nonzero config.style wins. Zero means unset, and then fullScreen picks between the two
     * built-in styles.
     */
    private static int resolveStyle(ScreenshotPresenter config) {
        if (config.style != 0) {
            return config.style;
        }
        if (config.fullScreen) {
            return R.style.FullScreenDialogStyle;
        } else {
            return R.style.BaseDialogStyle;
        }
    }

    private void setupViews() {
        setContentView(R.layout.wal_iadrm);
        configureWindow();
        ViewGroup rootView = findViewById(R.id.layout_DialogRoot);
        View head = LayoutInflater.from(getContext()).inflate(config.layoutId, rootView, true);
        ImageView background = findViewById(R.id.view_DialogBackground);
        // Background clicks act as touches outside the dialog, and they dismiss only while
        // canceledOnTouchOutside is set.
        background.setOnClickListener(this::onBackgroundClick);
        // Consume clicks on the content so they do not reach the background
        head.setOnClickListener(v -> {
        });
    }

    private void onBackgroundClick(View view) {
        if (canceledOnTouchOutside) {
            dismiss();
        }
    }

    /**
     * Registered in onCreate, so every dismissal is reported to the config, whether it comes from
     * the back key, a background click or code.
     */
    private void onDismissed(DialogInterface dialog) {
        config.notifyDismissed(this);
    }

    /**
     * Target of the post in show; it calls the parent show directly so that show's checks are not
     * run a second time.
     */
    private void showInternal() {
        super.show();
    }

    @Override
    public void dismiss() {
        // Does nothing when ContextUtils reports that the context is no longer alive.
        if (!ContextUtils.isContextAlive(getContext())) {
            return;
        }
        super.dismiss();
    }

    public void configureWindow() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A transparent window that fills the screen, so the layout draws the whole backdrop
        // instead of the window frame.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (config == null) {
            return;
        }
        if (config.fullScreen) {
            setupViews();
        } else {
            setContentView(config.layoutId);
        }
        // Called after setContentView, so the dialog's views exist by the time the config receives
        // the dialog.
        config.bindDialog(this);
        setOnDismissListener(this::onDismissed);
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // While not cancelable, the back key is consumed and the dialog stays open; all other keys
        // pass through.
        if (!cancelable && keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (config == null) {
            return;
        }
        // Order matters here, because setCancelable(false) clears canceledOnTouchOutside and
        // setCanceledOnTouchOutside(true) turns cancelable back on. For example, cancelable false
        // with canceledOnTouchOutside true ends with both fields true.
        setCancelable(config.cancelable);
        setCanceledOnTouchOutside(config.canceledOnTouchOutside);
        ImageView background = findViewById(R.id.view_DialogBackground);
        ScreenshotPresenter.ScreenshotLoader loader = config.loader;
        // When a loader is set, it draws into the background image view on every start.
        if (loader != null) {
            loader.display(background);
        }
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        cancelable = flag;
        // A dialog that is not cancelable also cannot be canceled by an outside touch.
        if (!flag) {
            canceledOnTouchOutside = false;
        }
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        // Allowing cancel on outside touch switches cancelable back on.
        if (cancel && !cancelable) {
            cancelable = true;
        }
        canceledOnTouchOutside = cancel;
    }

    @Override
    public void show() {
        if (!ContextUtils.isContextAlive(getContext())) {
            return;
        }
        Activity activity = ContextUtils.getActivity(getContext());
        if (activity == null) {
            super.show();
            return;
        }
        // Posting to the content view defers showing until that view's queue runs. Without an
        // activity or a content view, the dialog is shown at once.
        View root = activity.findViewById(android.R.id.content);
        if (root == null) {
            super.show();
            return;
        }
        root.post(this::showInternal);
    }
}
