/*
 * Turns any Throwable into an ErrorInfo. It logs the exception class and message, picks an
 * ErrorType and message by exception type, and walks down the cause chain when the type is not
 * recognised.
 */
package app.util

import android.net.ParseException
import app.calendar.view.PermissionException
import app.location2.ErrorType
import app.strings.StringDecoder
import com.google.gson.JsonParseException
import app.log.Logger
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * 错误映射
 *
 */
object ErrorMapper {

    fun mapError(cause: Throwable?): ErrorInfo {
        // A null input gives UNKNOWN_ERROR with a fixed decoded message.
        if (cause == null) {
            return ErrorInfo(type = ErrorType.UNKNOWN_ERROR, msg = StringDecoder.decode(""))
        }
        var message = cause.message
        if (message == null) {
            //没有消息时使用类名
            message = cause.javaClass.simpleName
        }
        // The log runs at every level of recursion, so a chain of three exceptions whose first two
        // are unrecognised produces three log lines.
        Logger.error(StringDecoder.decode("") + cause.javaClass.simpleName + ":" + message)

        return when {
            // Only the HTTP status code enters the message, placed between decoded text; for
            // example, a 404 response puts 404 into it.
            cause is HttpException -> {
                ErrorInfo(type = ErrorType.HTTP_UNKNOWN_ERROR, msg = StringDecoder.decode("") + cause.code() + StringDecoder.decode(""))
            }
            cause is JsonParseException || cause is org.json.JSONException || cause is ParseException -> {
                ErrorInfo(type = ErrorType.DATA_PARSE_ERROR, msg = StringDecoder.decode(""))
            }
            // ConnectException is a SocketException, so it is matched here before the broader
            // branch below, and all three network branches share NETWORK_ERROR.
            cause is ConnectException -> {
                ErrorInfo(type = ErrorType.NETWORK_ERROR, msg = StringDecoder.decode(""))
            }
            cause is UnknownHostException || cause is SocketException -> {
                ErrorInfo(type = ErrorType.NETWORK_ERROR, msg = StringDecoder.decode(""))
            }
            cause is SocketTimeoutException -> {
                ErrorInfo(type = ErrorType.NETWORK_ERROR, msg = StringDecoder.decode(""))
            }
            // 权限异常直接使用其消息，不递归
            cause is PermissionException -> {
                ErrorInfo(type = ErrorType.UNKNOWN_ERROR, msg = message)
            }
            // An unrecognised exception with no cause keeps its own message, or its class name if
            // that was null; otherwise the first recognised type down the chain wins, so a
            // RuntimeException wrapping a SocketTimeoutException maps to NETWORK_ERROR.
            cause.cause == null -> {
                ErrorInfo(type = ErrorType.UNKNOWN_ERROR, msg = message)
            }
            else -> {
                mapError(cause.cause)
            }
        }

    }

}
