// Stand-in for the Amap location SDK: the quality report of a location (nothing measured on this host).
package com.amap.api.location;

/**
 * Every getter gives a fixed empty value, unlike the SDK's measured report.
 */
public class AMapLocationQualityReport {
    public boolean isWifiAble() {
        return false;
    }

    public int getGpsStatus() {
        return 0;
    }

    public int getGpsSatellites() {
        return 0;
    }

    public String getNetworkType() {
        return "";
    }

    public long getNetUseTime() {
        return 0;
    }
}
