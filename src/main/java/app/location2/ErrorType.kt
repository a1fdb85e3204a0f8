/*
 * Plain constants that carry no data of their own.
 */
package app.location2

/** Kinds of load errors that ErrorMapper tells apart. */
enum class ErrorType {
    UNKNOWN_ERROR, HTTP_UNKNOWN_ERROR, DATA_PARSE_ERROR, NETWORK_ERROR
}
