package app.calendar.view;

import androidx.annotation.NonNull;

public interface OutSceneConfig {

    /**
     * 外场景原生广告单元
     */
    @NonNull
    String getNativeUnitId();

    @NonNull
    String getFullscreenUnitId();

    String getConfigUrl();
}
