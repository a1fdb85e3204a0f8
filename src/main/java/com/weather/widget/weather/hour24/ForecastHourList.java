/*
 * Serializable holder for an hourly forecast: a list of per-hour readings plus the update time, an
 * AQI flag and an optional description. merge overwrites these fields from another instance. The
 * empty flag is kept separately from the list and changes only through setEmpty.
 */
package com.weather.widget.weather.hour24;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ForecastHourList implements Serializable {
    private static final long serialVersionUID = 1L;

    public long mUpdatetime;

    public int mHasAqi;

    public List<ForecastHour> mForecastHour = new ArrayList<>();

    /**
     * Starts true and is not derived from mForecastHour, so a filled list still reports empty
     * until setEmpty(false) is called; merge leaves it unchanged.
     */
    private boolean mIsEmpty = true;

    @Nullable
    public String mDesc;

    public boolean isEmpty() {
        return mIsEmpty;
    }

    /**
     * Copies the update time, AQI flag and description unconditionally, even when they are null or
     * zero in ref, but keeps the current list when ref's list is null. The list is taken by
     * reference, so afterwards both objects share one list and changes through either are seen by
     * both.
     */
    public void merge(ForecastHourList ref) {
        mUpdatetime = ref.mUpdatetime;
        mHasAqi = ref.mHasAqi;
        mDesc = ref.mDesc;
        if (ref.mForecastHour != null) {
            this.mForecastHour = ref.mForecastHour;
        }
    }

    public void setEmpty(boolean mIsEmpty) {
        this.mIsEmpty = mIsEmpty;
    }

    @Override
    public String toString() {
        return "ForecastHourList{" +
                "mUpdatetime=" + mUpdatetime +
                ", mHasAqi=" + mHasAqi +
                ", mForecastHour=" + mForecastHour +
                ", mIsEmpty=" + mIsEmpty +
                ", mDesc=" + mDesc +
                '}';
    }

    /**
     * One hour of forecast data; text fields default to empty strings except the AQI and
     * description strings, which start null.
     */
    public static class ForecastHour implements Serializable {
        private static final long serialVersionUID = 1L;

        public int mIcon;
        public String mCondition = "";
        public int mTemperature;

        public int mRealFeel;
        public int mHumidity;
        public int mPressure;
        public String mWindLevel = "";
        public String mWindDir = "";
        public String mUvi = "";
        public int mDewPoint;
        public int mCloudCover;
        public long mPredictTime;

        public int mWindSpeed;
        public int mAqiLevel;
        public int mAqiLevelColor;
        public int mAqiLevelColorLight;
        public String mAqiDesc;
        public int mAqiValue;

        public String mTemperatureDesc;
        public String mHumidityDesc;
        public String mWindDesc;

        @Override
        public String toString() {
            return "ForecastHour{" +
                    "mIcon=" + mIcon +
                    ", mCondition='" + mCondition + '\'' +
                    ", mTemperature=" + mTemperature +
                    ", mRealFeel=" + mRealFeel +
                    ", mHumidity=" + mHumidity +
                    ", mPressure=" + mPressure +
                    ", mWindLevel='" + mWindLevel + '\'' +
                    ", mWindDir='" + mWindDir + '\'' +
                    ", mUvi='" + mUvi + '\'' +
                    ", mDewPoint=" + mDewPoint +
                    ", mCloudCover=" + mCloudCover +
                    ", mPredictTime=" + mPredictTime +
                    ", mWindSpeed=" + mWindSpeed +
                    ", mAqiValue=" + mAqiValue +
                    ", mAqiLevel=" + mAqiLevel +
                    ", mAqiDesc=" + mAqiDesc + '}';
        }
    }
}
