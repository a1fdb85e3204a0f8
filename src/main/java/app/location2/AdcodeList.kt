/*
 * Holds a list of Adcode region records, each carrying a code, province, city and district names,
 * a formatted address and a latitude/longitude pair; a record can be sent through an Android
 * Parcel and matched against search text.
 */
package app.location2

import android.os.Parcel
import android.os.Parcelable
import app.strings.StringDecoder

class AdcodeList {
    var adcode: ArrayList<Adcode> =
        ArrayList()
        set(value) {
            field = value
        }

    data class Adcode(
        var adcode: String,
        var city: String?,
        var district: String?,
        var formatted_address: String?,
        var lat: Double,
        var lng: Double,
        var province: String?
    ) : Parcelable {
        /**
         * Reads the fields in the same order writeToParcel writes them (four strings, two doubles,
         * then province), so changing the order in one without the other shifts every later field
         * into the wrong slot.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readString()
        )

        /**
         * True when any of city, district, formatted_address or province contains params as a
         * case-sensitive substring; a null field counts as no match, and adcode, lat and lng are
         * never searched, so district "Haidian" with params "Hai" gives true.
         */
        fun like(params: String): Boolean {
            return city?.contains(params) ?: false ||
                    district?.contains(params) ?: false ||
                    formatted_address?.contains(params) ?: false ||
                    province?.contains(params) ?: false
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(adcode)
            parcel.writeString(city)
            parcel.writeString(district)
            parcel.writeString(formatted_address)
            parcel.writeDouble(lat)
            parcel.writeDouble(lng)
            parcel.writeString(province)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun toString(): String {
            return StringDecoder.decode("") +
                    adcode +
                    StringDecoder.decode("") + city +
                    StringDecoder.decode("") + district +
                    StringDecoder.decode("") + formatted_address +
                    StringDecoder.decode("") + lat +
                    StringDecoder.decode("") + lng +
                    StringDecoder.decode("") + province +
                    StringDecoder.decode("")
        }

        /**
         * Lets Parcel rebuild an Adcode through the Parcel constructor; newArray returns an array
         * of nulls that Parcel fills itself.
         */
        companion object CREATOR : Parcelable.Creator<Adcode> {
            override fun createFromParcel(parcel: Parcel): Adcode {
                return Adcode(parcel)
            }

            override fun newArray(size: Int): Array<Adcode?> {
                return arrayOfNulls(size)
            }
        }

    }
}
