/*
 * Checks NoticeSettingActivity's two rows. The push switch follows PushFacade's state, which each
 * new activity reads again. The system row's text follows whether the NotificationManager reports
 * notifications as enabled. Both tests set the application holder and initialise KeyValueCache
 * before building the activity.
 */
package app.location2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.weatherrada.adway.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.cache.KeyValueCache;
import app.core.AppHolder;
import app.push.PushFacade;

@RunWith(RobolectricTestRunner.class)
public class NoticeSettingActivityTest {

    /**
     * Builds a new activity on every call, so the second call shows the state left by the first.
     */
    private SwitchCompat openPushSwitch() {
        return Robolectric.buildActivity(NoticeSettingActivity.class).setup().get().findViewById(R.id.switch_push);
    }

    @Test
    public void showsThePushSwitchAndKeepsItOff() {
        AppHolder.application = RuntimeEnvironment.getApplication();
        KeyValueCache.init(RuntimeEnvironment.getApplication());
        // Push is set up and the looper idled so its work has run; after that the switch starts
        // checked.
        PushFacade.initUmeng(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        SwitchCompat pushSwitch = openPushSwitch();
        assertTrue(pushSwitch.isChecked());
        // One click turns push off in PushFacade, and a newly built activity shows the switch off
        // as well.
        pushSwitch.performClick();
        assertFalse(PushFacade.isPushEnabled());
        assertFalse(openPushSwitch().isChecked());
    }

    @Test
    public void systemRowReadsOffWhenNotificationsAreOff() {
        AppHolder.application = RuntimeEnvironment.getApplication();
        KeyValueCache.init(RuntimeEnvironment.getApplication());
        // The shadow reports notifications as disabled before the activity is built and reads it.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        TextView row = Robolectric.buildActivity(NoticeSettingActivity.class).setup().get().findViewById(R.id.tv_system_notice);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.notice_setting_system_off), row.getText().toString());
    }
}
