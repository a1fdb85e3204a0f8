package app.location2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.widget.SwitchCompat;

import com.weatherrada.adway.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.cache.KeyValueCache;
import app.push.PushFacade;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NoticeSettingActivityTest {

    private SwitchCompat openPushSwitch() {
        return Robolectric.buildActivity(NoticeSettingActivity.class).setup().get().findViewById(R.id.switch_push);
    }

    @Test
    public void showsThePushSwitchAndKeepsItOff() {
        KeyValueCache.init(RuntimeEnvironment.getApplication());
        PushFacade.initUmeng(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        SwitchCompat pushSwitch = openPushSwitch();
        assertTrue(pushSwitch.isChecked());
        pushSwitch.performClick();
        assertFalse(PushFacade.isPushEnabled());
        assertFalse(openPushSwitch().isChecked());
    }
}
