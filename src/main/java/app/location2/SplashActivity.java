/*
 * Splash screen on top of a base splash activity. It supplies the layout, two ad container ids and
 * a splash id, builds an ad loader in onCreate, and starts push with a flag that is true while
 * privacy is not yet agreed. When the base class hands over privacy handling, it either posts the
 * agreement dialog or agrees at once. Accepting releases the loader and continues; closing
 * releases it, refuses and finishes. showMainActivity opens the location picker and finishes, and
 * finish resets the application-level view model when the application is a WeatherApplication.
 */
package app.location2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.weatherrada.adway.R;

import agreement.PrivacyAgreement;
import app.ads.sdk.EventTracker;
import app.module.ad.splash.base.BaseSplashActivity;
import app.module.ad.splash.base.SplashCallbacks;
import app.push.PushFacade;
import app.util.ChannelUtils;
import app.log.Logger;
import app.strings.StringDecoder;

/**
 * @description 启动页
 */
public class SplashActivity extends BaseSplashActivity {
    /**
     * Built in onCreate; the privacy dialog callbacks read it, so they rely on onCreate having run
     * first.
     */
    private AdLoader adLoader;

    /**
     * Static accessor the anonymous dialog callback uses to reach this activity's loader.
     */
    public static AdLoader getAdLoader(SplashActivity activity) {
        return activity.adLoader;
    }

    private void showPrivacyDialog(SplashCallbacks.OnAgreePrivacy privacy) {
        Logger.info(StringDecoder.decode(""));
        new PrivacyAgreement()
                .setCallback(new PrivacyAgreement.Callback() {
                    @Override
                    public void onAgree() {
                        // The loader is released on both the agree and the close path, before
                        // control goes back to the base class.
                        getAdLoader(SplashActivity.this).release();
                        privacy.onAgree();
                    }

                    @Override
                    public void onClose() {
                        getAdLoader(SplashActivity.this).release();
                        privacy.onRefuse();
                        // Refusal ends the splash; the overridden finish below then resets the
                        // shared view model.
                        finish();
                    }
                }).show(this, StringDecoder.decode(""));
    }

    @Override
    public void finish() {
        // The parent finish runs first. The reset is skipped when the application context is not a
        // WeatherApplication.
        super.finish();
        Context appContext = getApplicationContext();
        if (appContext instanceof WeatherApplication) {
            ((WeatherApplication)appContext).getViewModelAtApplication(AppViewModel.class).reset();
        }
    }

    @Override
    public int layoutId() {
        return R.layout.wal_iadql;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info(StringDecoder.decode(""));
        // Each time the loader invokes the id supplier, it reports event 621004 through
        // EventTracker and returns that call's result.
        adLoader = AdLoader.with(this)
                .setIdSupplier(() -> EventTracker.report(621004))
                .build();
        // The second argument is true while the user has not accepted the privacy agreement.
        PushFacade.startPush(this, !PrivacyAgreement.hasAgreed());
    }

    @Override
    public void onHandlePrivacy(boolean isDone, SplashCallbacks.OnAgreePrivacy privacy) {
        // The dialog appears only when the base class passes isDone and the channel requires it.
        // Every other case agrees immediately, without showing anything.
        if (isDone && ChannelUtils.shouldShowPrivacy()) {
            // Posting to the content view queues the dialog on the main thread, so it runs after
            // the current callback returns.
            findViewById(android.R.id.content)
                    .post(() -> showPrivacyDialog(privacy));
        } else {
            privacy.onAgree();
        }
    }

    @Override
    public void showMainActivity() {
        // Finishing removes the splash, so pressing Back in the picker does not return here.
        startActivity(new Intent(this, LocationPickActivity.class));
        finish();
    }

    @Override
    public int adContainerId() {
        return R.id.view_AdContent;
    }

    @Override
    public int adContainerId2() {
        return R.id.view_AdContent2;
    }

    @Override
    public String splashId() {
        return StringDecoder.decode("");
    }

    public void idleLoop52() {
        for (int i = 0; i < 52; i++) {}
    }

    public void idleLoop51() {
        for (int i = 0; i < 51; i++) {}
    }

    public void idleLoop13() {
        for (int i = 0; i < 13; i++) {}
    }

    public void idleLoop8() {
        for (int i = 0; i < 8; i++) {}
    }

    public void idleLoop35() {
        for (int i = 0; i < 35; i++) {}
    }

    public void spinLoop8() {
        for (int i = 0; i < 8; i++) {}
    }
}
