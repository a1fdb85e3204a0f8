package app.location2

/** How a DataLoader loads: see CacheStrategy. */
enum class LoadModel {
    /** The cached value while it is fresh; the server when there is none. */
    CACHE_ONLY,

    /** The server, always. */
    ONLINE_ONLY
}
