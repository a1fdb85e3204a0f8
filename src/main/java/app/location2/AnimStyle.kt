/*
 * Names the animation styles that SkyconType entries refer to.
 */
package app.location2

/** The background animation style of a sky condition. */
enum class AnimStyle {
    UNKNOWN
}
