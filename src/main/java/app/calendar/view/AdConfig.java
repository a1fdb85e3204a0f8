package app.calendar.view;

import androidx.annotation.NonNull;

public interface AdConfig {

    @NonNull
    String getTTAppId();

    @NonNull
    String getQQAppId();

    /**
     * 广告SDK还需要用到度
     */
    @NonNull
    String getDuAppId();

    /**
     * 广告SDK还需要用到快手
     */
    @NonNull
    String getKSAppId();

    @NonNull
    String getJYAppId();

    @NonNull
    String getFoxAppKey();

    @NonNull
    String getFoxAppSecret();

    @NonNull
    String getAdsgreatAppId();


    @NonNull
    String getMTTAppId();

    @NonNull
    String getInMobiAppId();
}
