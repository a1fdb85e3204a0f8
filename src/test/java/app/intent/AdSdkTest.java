/*
 * Loads a reward video through app.intent.AdSdk with the ad flag on, shows it, and records which
 * listener callbacks arrive.
 */
package app.intent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.ad.callback.EmptyRewardVideoListener;
import app.cache.KeyValueCache;
import app.prefs.Settings2;

@RunWith(RobolectricTestRunner.class)
public class AdSdkTest {

    @Test
    public void rewardVideoPlaysWithoutAReward() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The cache is set up before the flag is written.
        KeyValueCache.init(activity.getApplicationContext());
        Settings2.TriStateFlag.setFlag(true);
        List<String> heard = new ArrayList<>();
        // EmptyRewardVideoListener supplies do-nothing versions of the callbacks that are not
        // overridden here.
        AdSdk.loadRewardVideo(activity, "reward", new EmptyRewardVideoListener() {
            @Override
            public void onLoaded() {
                heard.add("loaded");
            }

            @Override
            public void onRewarded(boolean rewardVerify, String message) {
                heard.add("rewarded");
            }

            @Override
            public void onClosed() {
                heard.add("closed");
            }
        });
        // The load result is delivered through the main looper, so the looper is idled before
        // showing.
        shadowOf(Looper.getMainLooper()).idle();
        AdSdk.showRewardVideo(activity, "reward");
        shadowOf(Looper.getMainLooper()).idle();

        // The video loads and closes but onRewarded is never called, so no reward is granted.
        assertEquals(List.of("loaded", "closed"), heard);
    }
}
