package app.location2

/** Reply of video/last. */
class LastVideo
