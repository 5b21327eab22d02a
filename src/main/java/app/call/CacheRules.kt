package app.call

/**
 * The rules of the key-package answers (RemoteApi): an answer is uncached, uncompressed JSON, and
 * these patterns read the count of packages the server holds and one device's package.
 */
object CacheRules {
    /** `{"available":N}`: the key packages the server holds for this device (also after an upload). */
    @JvmField
    val AVAILABLE_PATTERN = Regex("\\{\"available\":(0|[1-9][0-9]{0,5})\\}\n?")

    @JvmField
    val UPLOAD_COUNT_PATTERN = AVAILABLE_PATTERN

    /** One device's entry of a key-package list: its id and its package in base64. */
    @JvmField
    val KEY_PACKAGE_PATTERN = Regex("\\{\"device\":\"([0-9a-f]{32})\",\"key_package\":\"([A-Za-z0-9+/=]{4,5464})\"\\}")

    /** Whether an answer is plain JSON that may not be cached: no charset, no-store, no content encoding. */
    @JvmStatic
    fun isNoStoreJson(contentType: String?, cacheControl: String?, contentEncoding: String?): Boolean =
        contentType == "application/json" && cacheControl == "no-store" && contentEncoding.isNullOrEmpty()
}
