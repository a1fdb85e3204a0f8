package app.calendar.view;

import androidx.annotation.NonNull;

public interface BatteryConfig {
    @NonNull
    String getUnitId();
}
