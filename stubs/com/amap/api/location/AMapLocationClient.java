// Stand-in for the Amap location client: each start reports, on the main looper, the location set by system properties.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The location comes from the Java system properties app.location.lat and app.location.lng (decimal degrees, both
 * needed) with app.location.adcode, .province, .city, .district and .address. Without lat/lng the report is an
 * error: code NO_LOCATION_SET with its error info.
 */
public class AMapLocationClient {
    /** The error code reported when no location is set. */
    public static final int NO_LOCATION_SET = 13;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    /**
     * The option is ignored: each startLocation posts exactly one report, while the Amap SDK keeps
     * reporting at the option's interval unless onceLocation is set.
     */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.post(() -> {
            if (listener != null) {
                listener.onLocationChanged(readLocation());
            }
        });
    }

    public void stopLocation() {
        handler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private static AMapLocation readLocation() {
        AMapLocation location = new AMapLocation();
        location.time = System.currentTimeMillis();
        String lat = System.getProperty("app.location.lat");
        String lng = System.getProperty("app.location.lng");
        if (lat == null || lng == null) {
            location.errorCode = NO_LOCATION_SET;
            location.errorInfo = "no location set: system properties app.location.lat and app.location.lng";
            return location;
        }
        location.latitude = Double.parseDouble(lat);
        location.longitude = Double.parseDouble(lng);
        location.provider = "system-property";
        location.adCode = System.getProperty("app.location.adcode", "");
        location.province = System.getProperty("app.location.province", "");
        location.city = System.getProperty("app.location.city", "");
        location.district = System.getProperty("app.location.district", "");
        location.address = System.getProperty("app.location.address", "");
        return location;
    }
}
