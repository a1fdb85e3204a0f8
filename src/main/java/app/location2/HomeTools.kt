/*
 * Groups CeSuan entries into named lists for tools, hot tools, boutique, hot boutique, bottom,
 * homepage and ad slots. Each list starts empty and is filled or replaced from outside. CeSuan
 * carries seven string properties, and its toString joins them with labels passed through
 * StringDecoder. The spin methods touch no state, and spinThirtyOneThenFiftyNine is the only one
 * that calls another.
 */
package app.location2

import app.strings.StringDecoder

class HomeTools {
    fun spinThirtyOneThenFiftyNine() {
        for (i in 0 until 31) 0
        spinFiftyNine()
    }

    fun spinFiftySeven() {
        for (i in 0 until 57) 0
    }

    fun spinFiftyNine() {
        for (i in 0 until 59) 0
    }

    fun spinThirtyEight() {
        for (i in 0 until 38) 0
    }

    fun spinSixtyNine() {
        for (i in 0 until 69) 0
    }

    fun spinNinetyOne() {
        for (i in 0 until 91) 0
    }

    fun spinFortyNine() {
        for (i in 0 until 49) 0
    }

    fun spinNinetyFive() {
        for (i in 0 until 95) 0
    }

    var tools: ArrayList<CeSuan> = ArrayList()
    var tools_hot: ArrayList<CeSuan> = ArrayList()
    var boutique: ArrayList<CeSuan> = ArrayList()
    var boutique_hot: ArrayList<CeSuan> = ArrayList()
    var bottom_tools: ArrayList<CeSuan> = ArrayList()
    var homepage_tools: ArrayList<CeSuan> = ArrayList()
    var ad_space: ArrayList<CeSuan> = ArrayList()

    /**
     * Because this is a data class, equals, hashCode and copy use all seven constructor
     * properties, while toString is overridden below.
     */
    data class CeSuan(var desc: String, var icon: String, var sub_desc: String, var title: String,
                      var url: String, var act_num: String, var position: String) {
        // Field labels come from the encoded string table
        override fun toString(): String {
            // The text is eight decoded labels interleaved with the fields in the order desc,
            // icon, sub_desc, title, url, act_num, position, and it ends with a label.
            return (StringDecoder.decode("") + desc + StringDecoder.decode("") + icon
                    + StringDecoder.decode("") + sub_desc + StringDecoder.decode("") + title
                    + StringDecoder.decode("") + url + StringDecoder.decode("") + act_num
                    + StringDecoder.decode("") + position + StringDecoder.decode(""))
        }
    }
}
