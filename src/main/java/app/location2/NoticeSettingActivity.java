/*
 * Sets the push switch from PushFacade's current state and forwards toggles to the push manager. A
 * text line shows whether system notifications are on and opens the system settings when tapped.
 */
package app.location2;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.weatherrada.adway.R;

import app.push.PushFacade;
import app.push.PushTagManager;
import app.push.util.UmengPush;
import app.util.NotificationSettings;

/**
 * Notice settings: the push switch and the system notification settings.
 */
public class NoticeSettingActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_setting);
        SwitchCompat pushSwitch = findViewById(R.id.switch_push);
        pushSwitch.setChecked(PushFacade.isPushEnabled());
        // A toggle takes effect only when UmengPush returns a manager; otherwise only the switch
        // moves.
        pushSwitch.setOnCheckedChangeListener((view, checked) -> {
            PushTagManager manager = UmengPush.getPushManager();
            if (manager != null) {
                manager.setEnabled(checked);
            }
        });
        TextView systemNotice = findViewById(R.id.tv_system_notice);
        // Read only here in onCreate, so the text reflects the state when the screen was created.
        systemNotice.setText(NotificationSettings.isNotificationEnabled(this)
                ? R.string.notice_setting_system_on : R.string.notice_setting_system_off);
        systemNotice.setOnClickListener(view -> NotificationSettings.openSettings(this));
    }
}
