/*
 * decrypt Base64-decodes with NO_WRAP and reads the bytes as UTF-8. Malformed Base64 gives null
 * instead of an exception.
 */
package app.location2

import android.util.Base64

/**
 * Opens the data field of the server's replies. The protocol's cipher IV and key are hidden blanks,
 * so only its text encoding (Base64) is undone, with no cipher.
 */
object Crypto {

    /**
     * Joins the seed's decimal digits and iv; for example, 7 and "ab" give "7ab".
     */
    fun deriveKey(seed: Int, iv: String): String = seed.toString() + iv

    /** The text the Base64 data holds, or null when it is not Base64. */
    fun decrypt(key: String, data: String): String? = try {
        String(Base64.decode(data, Base64.NO_WRAP), Charsets.UTF_8)
    } catch (e: IllegalArgumentException) {
        null
    }
}
