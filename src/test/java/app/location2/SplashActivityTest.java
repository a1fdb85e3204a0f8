package app.location2;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.weatherrada.adway.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private SplashActivity startSplash() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(getMainLooper()).idle();
        return controller.get();
    }

    private void press(int buttonId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("consent dialog", dialog);
        dialog.findViewById(buttonId).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void agreeingReachesTheMainScreenEvenWhenConfigAndAdFail() throws Exception {
        // no server answers at this address: the config fetch fails; the splash ad has no answer either
        System.setProperty("app.server.url", "http://127.0.0.1:9/");
        startSplash();
        press(R.id.btn_agreement_agree);
        Intent next = Screens.awaitNextActivity(30000);
        assertNotNull(next);
        assertEquals(LocationPickActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void refusingFinishesTheApp() {
        SplashActivity splash = startSplash();
        press(R.id.btn_agreement_disagree);
        assertTrue(splash.isFinishing());
    }
}
