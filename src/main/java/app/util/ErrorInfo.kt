/*
 * Pairs an ErrorType with a message, and toString wraps both in decoded text.
 */
package app.util

import app.location2.ErrorType
import app.strings.StringDecoder

data class ErrorInfo(val type: ErrorType, val msg: String) {

    override fun toString(): String {
        return StringDecoder.decode("") + type + StringDecoder.decode("") + msg + StringDecoder.decode("")
    }
}
