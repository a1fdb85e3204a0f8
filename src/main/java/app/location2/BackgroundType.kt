/*
 * Kinds a weather background may be, with UNKNOWN as the catch-all.
 */
package app.location2

/** Kind of the weather background media. */
enum class BackgroundType {
    IMAGE, MP4, JSON_ANIM, UNKNOWN
}
