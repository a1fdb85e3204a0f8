package app.calendar.view;

import androidx.annotation.NonNull;

public interface LockConfig {
    /**
     * 华丽锁屏
     */
    @NonNull
    String getLockUnitId();

    /**
     * 华丽锁屏视频广告
     */
    @NonNull
    String getLockVideoUnitId();


    /**
     * 闪屏广告
     */
    @NonNull
    String getSplashUnitId();

    /**
     * 悬浮广告
     */
    @NonNull
    String getFloatViewUnitId();

    /**
     * 全屏广告
     */
    @NonNull
    String getFullscreenUnitId();

    /**
     * 插屏
     */
    @NonNull
    String getIntervalUnitId();
}
