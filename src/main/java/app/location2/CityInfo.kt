/*
 * Describes one weather city entry built from one of three sources: a GPS fix, a searched adcode,
 * or IP fields filled by setIpDetail. The title, district, id and info getters check GPS before
 * search, while getAdcode, the coordinate getters and requestName check search first. Names come
 * from join helpers that drop null, empty and repeated parts. The entry passes through a Parcel
 * field by field, in one fixed order.
 */
package app.location2

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.location2.AdcodeList.Adcode
import app.log.Logger
import app.permission.PermissionChecker
import app.strings.StringDecoder
import app.weather.request.CityTypes

@Keep
class CityInfo : Parcelable {
    /**
     * Keeps non-empty parts, removes repeats in first-seen order, and joins them with the
     * separator from StringDecoder, so ("A", null, "A", "B") leaves A and B.
     */
    private fun join(vararg array: String?): String {
        return ArrayList<String>()
            .run {
                for (item in array) {
                    if (!item.isNullOrEmpty()) {
                        add(item)
                    }
                }
                this
            }
            .distinct()
            .joinToString(StringDecoder.decode("")) {
                it
            }
    }


    /**
     * Uses the same filtering as join but no separator, so ("Shan", "", "xi") gives "Shanxi"; the
     * titles measure the length of this form.
     */
    private fun join_ns(vararg array: String?): String {
        return ArrayList<String>()
            .run {
                for (item in array) {
                    if (!item.isNullOrEmpty()) {
                        add(item)
                    }
                }
                this
            }
            .distinct()
            .joinToString("") {
                it
            }
    }


    /**
     * Logs the Poi as JSON and sets the search type, but sets neither GPS nor search data, so the
     * getters fall through to the IP fields.
     */
    constructor(pois: Poi) {
        Logger.log(StringDecoder.decode("") + gson.toJson(pois))
        mCityType = CityTypes.searchType
    }

    constructor(gps: GeoLocation) {
        mGpsLocation = gps
        mCityType = CityTypes.gpsType
    }


    constructor(query: Adcode) {
        mLocalSearch = query
        mCityType = CityTypes.searchType
    }


    /**
     * Identity is the getId string, so two entries that hold only IP data both give an empty id
     * and compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if(other == null){
            return false
        }
        return if (other is CityInfo) {
            getId() == other.getId()
        } else {
            false
        }
    }

    /**
     * Here the search adcode wins over the GPS one. With neither source set, the IP adcode is
     * returned, which stays empty until setIpDetail runs.
     */
    fun getAdcode(): String {
        if (mLocalSearch != null) {
            return mLocalSearch!!.adcode
        }
        if (mGpsLocation != null) {
            return mGpsLocation!!.adCode
        }
        return mIp_AdCode
    }


    val cityManagerList_CityDetail: String
        get() = getSearchInfo()

    /**
     * Keeps the title under 12 characters where it can. A GPS district of 4 characters plus a
     * street of 9 gives 13, so only the street is kept. A search entry tries province, city and
     * district, then city and district, then district alone, and returns the last result even if
     * it is still 12 or longer.
     */
    val cityManagerList_CityTitle: String
        get() {
            if (mGpsLocation != null) {
                var title = join_ns(
                    mGpsLocation!!.district,
                    mGpsLocation!!.street
                )
                if (title.length >= 12) {
                    title = join_ns(
                        mGpsLocation!!.street
                    )
                }
                return title
            } else if (mLocalSearch != null) {
                var title = join_ns(
                    mLocalSearch!!.province,
                    mLocalSearch!!.city,
                    mLocalSearch!!.district
                )
                if (title.length >= 12) {
                    title = join_ns(
                        mLocalSearch!!.city,
                        mLocalSearch!!.district
                    )
                }
                if (title.length >= 12) {
                    title = join_ns(
                        mLocalSearch!!.district
                    )
                }
                return title
            } else {
                return mIp_CityName
            }
        }

    fun getDistrict(): String {
        if (mGpsLocation != null) {
            return mGpsLocation!!.district
        } else if (mLocalSearch != null) {
            // Falls back from district to city, then province, then an empty string when the
            // earlier fields are null.
            return mLocalSearch!!.run {
                this.district
                    ?: this.city
                    ?: this.province
                    ?: ""
            }
        } else {
            return mIp_CityName
        }

    }

    /**
     * Coordinates are part of the id, so the same named place at different points gives different
     * ids. Search entries append longitude before latitude.
     */
    fun getId(): String {
        if (mGpsLocation != null) {
            return join(
                mGpsLocation!!.province,
                mGpsLocation!!.city,
                mGpsLocation!!.district,
                mGpsLocation!!.street,
                mGpsLocation!!.adCode,
                mGpsLocation!!.latitude.toString(),
                mGpsLocation!!.longitude.toString()
            )
        } else if (mLocalSearch != null) {
            return join(
                mLocalSearch!!.province,
                mLocalSearch!!.city,
                mLocalSearch!!.district,
                mLocalSearch!!.adcode,
                mLocalSearch!!.lng.toString(),
                mLocalSearch!!.lat.toString()
            )
        } else {
            return ""
        }

    }

    fun getLatitude(): Double {

        // Search coordinates win over GPS ones; this returns 0.0 when neither source is set, as
        // for IP entries.
        return if (mLocalSearch != null) {
            mLocalSearch!!.lat
        } else if (mGpsLocation != null) {
            mGpsLocation!!.latitude
        } else {
            0.0
        }

    }

    fun getLongitude(): Double {

        return if (mLocalSearch != null) {
            mLocalSearch!!.lng
        } else if (mGpsLocation != null) {
            mGpsLocation!!.longitude
        } else {
            0.0
        }

    }

    /**
     * Search entries request by their full id, GPS entries by the GPS address text, and IP entries
     * by the IP city name.
     */
    val requestName: String
        get() {
            if (mLocalSearch != null) {
                return getId()
            } else if (mGpsLocation != null) {
                return mGpsLocation!!.addr
            } else {
                return mIp_CityName
            }

        }

    fun getSearchInfo() = if (mGpsLocation != null) {
        join(
            mGpsLocation!!.province,
            mGpsLocation!!.city,
            mGpsLocation!!.district,
            mGpsLocation!!.street
        )
    } else if (mLocalSearch != null) {
        join(
            mLocalSearch!!.province,
            mLocalSearch!!.city,
            mLocalSearch!!.district
        )
    } else {
        mIp_CityName
    }


    fun getHomeWeatherTitle(): String {
        return cityManagerList_CityTitle
    }

    fun getDistrictInfo() = if (mGpsLocation != null) {
        join(
            mGpsLocation!!.province,
            mGpsLocation!!.city,
            mGpsLocation!!.district
        )
    } else if (mLocalSearch != null) {
        join(
            mLocalSearch!!.province,
            mLocalSearch!!.city,
            mLocalSearch!!.district
        )
    } else {
        mIp_CityName
    }


    fun setFixed(mFixed: Boolean) {
        this.mFixed = mFixed
    }

    fun isFixed(): Boolean {
        return mFixed
    }

    /**
     * True for the GPS and IP types; search-typed entries, including those built from a Poi, give
     * false.
     */
    fun isGpsLocal() = (mCityType == CityTypes.gpsType)||(mCityType == CityTypes.ipType)

    fun isIpCity() = mCityType == CityTypes.ipType


    /**
     * Needs the GPS type and a granted result from PermissionChecker for both decoded arguments.
     */
    fun isShowGpsIco() = (mCityType == CityTypes.gpsType && PermissionChecker.isGranted(StringDecoder.decode(""), StringDecoder.decode("")))

    /**
     * Fills the IP fallback used when neither GPS nor search data is set; the entry's type is left
     * unchanged.
     */
    fun setIpDetail(location: WeatherInfo.Location) {
        this.mIp_AdCode = location.adcode
        this.mIp_CityName = location.city
    }

    override fun toString() = getHomeWeatherTitle()

    fun toIdMsg() = "${getHomeWeatherTitle()}(${getLongitude()},${getLatitude()})"

    private var mIp_AdCode: String = ""
    private var mIp_CityName: String = ""

    /* 定位 定位失败 内容搜索 */
    private var mCityType: Int = CityTypes.ipType

    /* 是否被固定 */
    private var mFixed: Boolean = false

    /* GPS定位信息 */
    private var mGpsLocation: GeoLocation? = null

    /* 内容搜索信息*/
    private var mLocalSearch: Adcode? = null


    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must match the Parcel constructor exactly. The boolean is written as
     * one byte, 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeParcelable(mGpsLocation, flags)
            writeParcelable(mLocalSearch, flags)
            writeInt(mCityType)
            writeByte((if (mFixed) 1 else 0).toByte())
            writeString("$mIp_AdCode")
            writeString("$mIp_CityName")
        }
    }

    companion object CREATOR : Parcelable.Creator<CityInfo> {
        override fun createFromParcel(parcel: Parcel): CityInfo {
            return CityInfo(parcel)

        }

        override fun newArray(size: Int): Array<CityInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Leaves every field at its default, so the entry acts as an IP city with an empty name and
     * adcode.
     */
    constructor() {

    }

    /**
     * Runs 11 empty iterations, then calls pauseFor79.
     */
    fun pauseThenRunRlq() {
        for (i in 0 until 11) {

        }
        pauseFor79()
    }

    /**
     * Recurses once with again set to false, so a default call runs the 49-iteration loop twice
     * and a call with false runs it once.
     */
    fun pauseAndRepeat(again: Boolean = true) {
        for (i in 0 until 49) {

        }
        if (again) pauseAndRepeat(false)
    }

    /**
     * Reads fields in the order writeToParcel writes them. The string templates keep both IP
     * fields non-null, turning a null read into the text "null".
     */
    constructor(parcel: Parcel) {
        mGpsLocation = parcel.readParcelable(GeoLocation::class.java.classLoader)
        mLocalSearch = parcel.readParcelable(Adcode::class.java.classLoader)
        mCityType = parcel.readInt()
        mFixed = parcel.readByte() != 0.toByte()
        mIp_AdCode = "${parcel.readString()}"
        mIp_CityName = "${parcel.readString()}"
    }

    fun pauseFor79() {
        for (i in 0 until 79) {

        }
    }

    fun pauseFor67() {
        for (i in 0 until 67) {

        }
    }

    fun pauseFor35() {
        for (i in 0 until 35) {

        }
    }

    fun pauseFor8() {
        for (i in 0 until 8) {

        }
    }

}
