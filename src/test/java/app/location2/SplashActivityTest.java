/*
 * Drives the splash screen under Robolectric against a local file-backed server. Each test starts
 * the activity, presses a button on the consent dialog it shows, then checks where the app goes.
 * The server rule is rebuilt for every test and answers with JSON files the tests write. The AdSdk
 * fail flag is static, so it is reset after each test to keep later tests from inheriting failed
 * ad loads.
 */
package app.location2;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.weatherrada.adway.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.calendar.view.AdSdk;
import app.prefs.Settings2;
import app.server.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @After
    public void adsAnswerAgain() {
        AdSdk.setFailLoads(false);
    }

    /**
     * Builds and resumes the activity and runs pending main-looper work so the consent dialog is
     * on screen. It then clicks the given button inside the dialog and drains the looper again, so
     * work posted by the click has run before the caller asserts.
     */
    private SplashActivity startAndPress(int buttonId) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("consent dialog", dialog);
        dialog.findViewById(buttonId).performClick();
        shadowOf(getMainLooper()).idle();
        return splash;
    }

    /**
     * Waits up to 30 seconds for Screens to report the next started activity, because the config
     * fetch and ad load end off the main thread. Fails if nothing starts or if it is anything but
     * LocationPickActivity.
     */
    private void assertMainScreenOpens() throws InterruptedException {
        Intent next = Screens.awaitNextActivity(30000);
        assertNotNull(next);
        assertEquals(LocationPickActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void agreeingFetchesTheConfigThenOpensTheMainScreen() throws Exception {
        server.serve("common/config", "{\"check_info\":{},\"splash_ad_load_timeout\":3,\"full_video\":[4,7]}");
        startAndPress(R.id.btn_agreement_agree);
        assertMainScreenOpens();
        // The first request the server logged must be the config fetch, so agreeing starts that
        // fetch.
        assertTrue(server.requests().get(0).startsWith("GET /common/config"));
        // the fetch stored its settings (all under one blank key: the last one written is read back)
        assertEquals(7, Settings2.CounterState.getSecondCount());
    }

    @Test
    public void failingConfigAndAdStillOpenTheMainScreen() throws Exception {
        AdSdk.setFailLoads(true); // and no common/config.json: the fetch answers 404
        startAndPress(R.id.btn_agreement_agree);
        assertMainScreenOpens();
    }

    @Test
    public void refusingFinishesTheApp() {
        SplashActivity splash = startAndPress(R.id.btn_agreement_disagree);
        assertTrue(splash.isFinishing());
        // Refusing must leave no agreement recorded.
        assertFalse(agreement.PrivacyAgreement.hasAgreed());
    }

    @Test
    public void configFillerMethodsReturn() {
        // Passes as long as the call returns without throwing.
        new AppConfig().spinEighteenThenBack();
    }
}
