/*
 * Carries one resolved position, made of coordinates plus address fields and codes, as a
 * Parcelable value that can be passed between Android components. Writing and reading are matched
 * by position: writeToParcel stores two doubles and then eleven strings, and the Parcel
 * constructor reads them back in that same order. Adding or reordering a field therefore needs
 * both changed together.
 */
package app.location2

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.strings.StringDecoder

@Keep
data class GeoLocation(
    val latitude: Double,
    val longitude: Double,
    val coorType: String,
    val country: String,
    val province: String,
    val city: String,
    val district: String,
    val town: String,
    val street: String,
    val addr: String,
    val countryCode: String,
    val cityCode: String,
    val adCode: String,
) : Parcelable {
    init {
        StringDecoder.decode("")
        StringDecoder.decode("")
        StringDecoder.decode("")
        StringDecoder.decode("")
        StringDecoder.decode("")
        StringDecoder.decode("")
        StringDecoder.decode("")
        StringDecoder.decode("")
        StringDecoder.decode("")
        StringDecoder.decode("")
        StringDecoder.decode("")
    }

    /**
     * Must read in writeToParcel's order; each !! throws if a string slot holds null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * Joins the seven address parts with nothing between them, then appends cityCode and the two
     * coordinates.
     */
    override fun toString(): String {
        return listOf(
            country,
            province,
            city,
            district,
            town,
            street,
            addr
        ).joinToString("")
            .plus("")
            .plus(cityCode)
            .plus(StringDecoder.decode(""))
            .plus(latitude)
            .plus("")
            .plus(longitude)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        StringDecoder.decode("")
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeString(coorType)
        parcel.writeString(country)
        parcel.writeString(province)
        parcel.writeString(city)
        parcel.writeString(district)
        parcel.writeString(town)
        parcel.writeString(street)
        parcel.writeString(addr)
        parcel.writeString(countryCode)
        parcel.writeString(cityCode)
        parcel.writeString(adCode)
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR field to rebuild instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<GeoLocation> {
        override fun createFromParcel(parcel: Parcel): GeoLocation {
            StringDecoder.decode("")
            return GeoLocation(parcel)
        }

        override fun newArray(size: Int): Array<GeoLocation?> {
            return arrayOfNulls(size)
        }
    }

}
