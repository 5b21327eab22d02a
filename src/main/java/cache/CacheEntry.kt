package cache

/**
 * The mascot animations read from the assets once per process: Rocky's Rive file, the Lottie
 * animations by pose name, and the test Rive file, with a line that describes them.
 */
class CacheEntry {
    var rockyRiv: ByteArray? = null
    var animations: Map<String, String> = emptyMap()
    var testRiv: ByteArray? = null
    var description: String = ""
}
