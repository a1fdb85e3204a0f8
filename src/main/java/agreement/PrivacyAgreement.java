/*
 * Gates app start-up on privacy consent: show reports an earlier consent at once, or opens
 * AgreementDialog whose buttons lead, after event reports, to notifyAgree or through showDialog to
 * a retain dialog or notifyClose. Consent lives in KeyValueCache under PRIVACY_KEY. notifyAgree
 * uses the context saved by show, so show must run before any dialog callback fires.
 */
package agreement;

import android.content.Context;

import app.ads.sdk.EventTracker;
import app.cache.KeyValueCache;
import app.location2.AgreementDialog;
import app.location2.AgreementRetainDialog;
import app.location2.WeatherApplication;
import app.push.PushFacade;
import app.strings.StringDecoder;

/**
 * 隐私政策协议对话框的控制类
 */
public class PrivacyAgreement {
    /**
     * The stored value is inverted: a missing entry reads as true, which hasAgreed turns into not
     * yet agreed.
     */
    private static final String PRIVACY_KEY = StringDecoder.decode("");
    private Context context;

    private Callback callback;
    private boolean needLink = false;

    /**
     * The flag is saved before push init and the callback, and application init runs last; this
     * whole sequence also runs on every show once consent exists.
     */
    private void notifyAgree() {
        KeyValueCache.putBoolean(PRIVACY_KEY, false);
        PushFacade.initUmeng(context);

        if (callback != null)
            callback.onAgree();

        WeatherApplication.initAfterAgreement();
    }

    private void notifyClose() {
        if (callback != null)
            callback.onClose();
    }

    // 同意后会将标记存为 false，因此读到 false 表示已同意
    public static final boolean hasAgreed() {
        return !KeyValueCache.getBooleanOr(PRIVACY_KEY, true);
    }

    /**
     * Agree on the retain dialog reports 621002, so it can be told apart from 621000 on the first
     * dialog.
     */
    private void onAgreeClicked() {
        EventTracker.report(621002);
        notifyAgree();
    }

    private void onCloseClicked() {
        EventTracker.report(621003);
        notifyClose();
    }


    private void onDialogAgree(String url) {
        EventTracker.reportWithValue(610229, StringDecoder.decode("") + url);
        confirmAgree();
    }

    /**
     * Disagree, back and close on the first dialog all report 610229 with the url, then go to
     * showDialog rather than closing at once.
     */
    private void onDialogDisagree(String url, Context context) {
        EventTracker.reportWithValue(610229, StringDecoder.decode("") + url);
        showDialog(context);
    }

    private void onDialogBack(String url, Context context) {
        EventTracker.reportWithValue(610229, StringDecoder.decode("") + url);
        showDialog(context);
    }

    private void onDialogClose(String url, Context context) {
        EventTracker.reportWithValue(610229, StringDecoder.decode("") + url);
        showDialog(context);
    }

    private void confirmAgree() {
        EventTracker.report(621000);
        notifyAgree();
    }

    /**
     * With needLink false the caller's onClose runs straight away instead of a retain dialog.
     */
    private void showDialog(Context context) {
        EventTracker.report(621001);
        if (needLink) {
            new AgreementRetainDialog(context)
                    .setOnAgree(this::onAgreeClicked)
                    .setOnClose(this::onCloseClicked)
                    .show();
        } else {
            notifyClose();
        }
    }


    public PrivacyAgreement withoutLink() {
        this.needLink = false;
        return this;
    }

    public PrivacyAgreement setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * 显示隐私协议对话框；已同意时直接回调同意
     *
     * @param context 调起对话框的上下文对象
     * @param url     随埋点事件一起上报的参数
     */
    public void show(Context context, String url) {
        this.context = context;

        if (hasAgreed()) {
            notifyAgree();
            return;
        }

        AgreementDialog dialog = new AgreementDialog(context)
                .setOnAgree(() -> onDialogAgree(url))
                .setOnDisagree(() -> onDialogDisagree(url, context))
                .setOnBack(() -> onDialogBack(url, context))
                .setOnClose(() -> onDialogClose(url, context))
                .setOnDismiss(() -> {
                });

        if (!needLink) {
            dialog.setMessage(StringDecoder.decode(""));
        }

        dialog.show();

        // Reported only on the path where the dialog was actually shown, after show returns.
        EventTracker.reportWithValue(610228, url);
    }

    public interface Callback {
        void onAgree();

        void onClose();
    }
}
