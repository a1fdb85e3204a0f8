// Stand-in for the Amap location SDK: one location result (Parcelable, so the app can cache it).
package com.amap.api.location;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Unlike the Amap SDK, whose AMapLocation extends android.location.Location, this class only
 * implements Parcelable, so Location's own methods cannot be called on it.
 */
public class AMapLocation implements Parcelable {
    public static final int LOCATION_SUCCESS = 0;

    int errorCode;
    String errorInfo = "";
    String locationDetail = "";
    int locationType;
    double latitude;
    double longitude;
    float accuracy;
    String provider = "";
    float speed;
    float bearing;
    int satellites;
    String coordType = "";
    String country = "";
    String province = "";
    String city = "";
    String cityCode = "";
    String district = "";
    String adCode = "";
    String street = "";
    String address = "";
    String poiName = "";
    long time;

    AMapLocation() {
    }

    private AMapLocation(Parcel in) {
        errorCode = in.readInt();
        errorInfo = in.readString();
        locationDetail = in.readString();
        locationType = in.readInt();
        latitude = in.readDouble();
        longitude = in.readDouble();
        accuracy = in.readFloat();
        provider = in.readString();
        speed = in.readFloat();
        bearing = in.readFloat();
        satellites = in.readInt();
        coordType = in.readString();
        country = in.readString();
        province = in.readString();
        city = in.readString();
        cityCode = in.readString();
        district = in.readString();
        adCode = in.readString();
        street = in.readString();
        address = in.readString();
        poiName = in.readString();
        time = in.readLong();
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    public int getLocationType() {
        return locationType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public String getProvider() {
        return provider;
    }

    public float getSpeed() {
        return speed;
    }

    public float getBearing() {
        return bearing;
    }

    public int getSatellites() {
        return satellites;
    }

    public String getCoordType() {
        return coordType;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getStreet() {
        return street;
    }

    public String getAddress() {
        return address;
    }

    public String getPoiName() {
        return poiName;
    }

    public long getTime() {
        return time;
    }

    /**
     * Each call builds a new report whose getters give fixed empty values, while the SDK returns
     * the quality it measured for this fix.
     */
    public AMapLocationQualityReport getLocationQualityReport() {
        return new AMapLocationQualityReport();
    }

    @Override
    public String toString() {
        return errorCode == LOCATION_SUCCESS
                ? "AMapLocation " + latitude + "," + longitude + " " + adCode + " " + province + " " + city + " " + district
                : "AMapLocation error " + errorCode + ": " + errorInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errorCode);
        dest.writeString(errorInfo);
        dest.writeString(locationDetail);
        dest.writeInt(locationType);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeFloat(accuracy);
        dest.writeString(provider);
        dest.writeFloat(speed);
        dest.writeFloat(bearing);
        dest.writeInt(satellites);
        dest.writeString(coordType);
        dest.writeString(country);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(cityCode);
        dest.writeString(district);
        dest.writeString(adCode);
        dest.writeString(street);
        dest.writeString(address);
        dest.writeString(poiName);
        dest.writeLong(time);
    }

    public static final Creator<AMapLocation> CREATOR = new Creator<AMapLocation>() {
        @Override
        public AMapLocation createFromParcel(Parcel in) {
            return new AMapLocation(in);
        }

        @Override
        public AMapLocation[] newArray(int size) {
            return new AMapLocation[size];
        }
    };
}
