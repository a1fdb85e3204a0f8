package app.calendar.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface UnLockConfig {
    @NonNull
    String getUnlockFullScreenVideoAdUnitId();

    @NonNull
    String getUnlockIntervalAdUnitId();

    @Nullable
    Class<? extends UnlockActivity> getUnlockNativeActivityClass();
}
