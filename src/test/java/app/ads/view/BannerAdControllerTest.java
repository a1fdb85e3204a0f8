package app.ads.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.ad.callback.ContainerNativeListener;
import app.cache.KeyValueCache;
import app.calendar.view.AdSdk;
import app.prefs.Settings2;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BannerAdControllerTest {
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        KeyValueCache.init(activity.getApplicationContext());
        container = new FrameLayout(activity);
        AdSdk.SHOWN.clear();
    }

    @Test
    public void allowedAdShowsInItsContainerAndCloseHidesIt() {
        Settings2.TriStateFlag.setFlag(true);

        new BannerAdController(activity, "pos", 100f, 300f).showIn(container);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, container.getChildCount());
        TextView ad = (TextView) container.getChildAt(0);
        assertEquals("AD", ad.getText().toString());
        // width 300 dp, height 100 dp: the controller's (height, width) reach the facade as (width, height)
        float density = activity.getResources().getDisplayMetrics().density;
        assertEquals(Math.round(300 * density), ad.getLayoutParams().width);
        assertEquals(Math.round(100 * density), ad.getLayoutParams().height);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertTrue(AdSdk.SHOWN.contains("native:pos"));

        ad.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void switchedOffLoadEndsInOnError() {
        Settings2.TriStateFlag.setFlag(false);
        int[] code = {0};

        app.intent.AdSdk.loadNative(activity, "pos", 300f, 0f, new ContainerNativeListener(container) {
            @Override
            public void onError(int c, String message) {
                super.onError(c, message);
                code[0] = c;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(-1, code[0]);
        assertEquals(0, container.getChildCount());
        assertTrue(AdSdk.SHOWN.isEmpty());
    }
}
