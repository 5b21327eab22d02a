package app.chat.ui3

val md5Pattern = "[0-9a-f]{32}".toRegex()

val sha256Pattern = "[0-9a-f]{64}".toRegex()

fun Map<String, Set<String>>.joinMapEntries(): String = entries.flatMap { (key, values) ->
    values.map { value -> "$key:$value" }
}.sorted().joinToString(",")

fun ByteArray.toHex(): String = joinToString("") { byte -> "%02x".format(byte) }
