/*
 * Lowercase hex digest regexes, plus helpers that join a key-to-set map into sorted key:value
 * pairs and turn bytes into hex.
 */
package app.chat.ui3

object HashPatterns {
    val md5Pattern = "[0-9a-f]{32}".toRegex()

    val sha256Pattern = "[0-9a-f]{64}".toRegex()

    fun joinMapEntries(map: Map<String, Set<String>>): String = map.entries.flatMap { (key, values) ->
        values.map { value -> "$key:$value" }
    }.sorted().joinToString(",")

    fun toHex(bytes: ByteArray): String = bytes.joinToString("") { byte -> "%02x".format(byte) }
}
