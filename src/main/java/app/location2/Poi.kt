/*
 * Models a point of interest with type, province, city and district names and codes, a name, an
 * address and one location text holding both coordinates; Gson builds it through the nested
 * adapter named in @JsonAdapter, which copies the element into a JSONObject and reads every field
 * as a string. Latitude and longitude are parsed from location on each read, not stored, so
 * setting location changes both.
 */
package app.location2

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import app.strings.StringDecoder
import org.json.JSONObject
import java.lang.reflect.Type

@JsonAdapter(Poi.ApiBeanAmapPoisGsonAdapter::class)
class Poi {
    var id: String = ""
        set(value) {
            field = value
        }
    var type: String = ""
        set(value) {
            field = value
        }
    var typecode: String = ""
        set(value) {
            field = value
        }
    var pname: String = ""
        set(value) {
            field = value
        }
    var pcode: String = ""
        set(value) {
            field = value
        }
    var cityname: String = ""
        set(value) {
            field = value
        }
    var citycode: String = ""
        set(value) {
            field = value
        }
    var adname: String = ""
        set(value) {
            field = value
        }
    var adcode: String = ""
        set(value) {
            field = value
        }
    var name: String = ""
        set(value) {
            field = value
        }
    var address: String = ""
        set(value) {
            field = value
        }
    var location: String = ""
        set(value) {
            field = value
        }

    /**
     * Latitude is the second piece of location after splitting and longitude the first; a missing
     * piece, extra text or a non-numeric value is caught and gives 0.0 rather than an exception.
     */
    val latitude: Double
        get() {
            return try {
                location.split(StringDecoder.decode(""))[1].toDouble()
            } catch (exception: Exception) {
                0.0
            }
        }
    val longitude: Double
        get() {
            return try {
                location.split(StringDecoder.decode(""))[0].toDouble()
            } catch (exception: Exception) {
                0.0
            }
        }

    class ApiBeanAmapPoisGsonAdapter : JsonDeserializer<Poi> {

        /**
         * optString gives an empty string for a missing key, and every occurrence of the decoded
         * text is then removed from the value.
         */
        fun getString(jo: JSONObject, key: String): String {
            return jo.optString(key).replace(StringDecoder.decode(""), "")
        }

        override fun deserialize(
            json: JsonElement,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): Poi {
            val poi = Poi()
            // A JSON array, primitive or null yields a Poi whose fields all stay empty, not an
            // error.
            if (json.isJsonObject ?: false) {
                // Re-parses the Gson tree as an org.json object so that missing keys fall back to
                // empty strings through getString.
                val jo = JSONObject(json.asJsonObject.toString())
                poi.id = getString(jo, StringDecoder.decode(""))
                poi.type = getString(jo, StringDecoder.decode(""))
                poi.typecode = getString(jo, StringDecoder.decode(""))
                poi.pname = getString(jo, StringDecoder.decode(""))
                poi.pcode = getString(jo, StringDecoder.decode(""))
                poi.cityname = getString(jo, StringDecoder.decode(""))
                poi.citycode = getString(jo, StringDecoder.decode(""))
                poi.adname = getString(jo, StringDecoder.decode(""))
                poi.adcode = getString(jo, StringDecoder.decode(""))
                poi.name = getString(jo, StringDecoder.decode(""))
                poi.address = getString(jo, StringDecoder.decode(""))
                poi.location = getString(jo, StringDecoder.decode(""))
            }
            return poi
        }
    }

}
