package json

import java.io.Serializable

/**
 * Reads one JSON value from [text] starting at [position]. The grammar is the small one the
 * server speaks: objects (duplicate keys refused), arrays, strings, true/false and non-negative
 * integers of at most 12 digits (as Long); no null, no fractions, no exponents, nesting at most
 * 6 deep. Any other input throws IllegalArgumentException.
 */
class JsonReader(private val text: String) {
    var position: Int = 0
        private set

    fun skipWhitespace() {
        while (position < text.length && text[position] in " \t\r\n") position++
    }

    fun readValue(depth: Int): Serializable {
        if (depth > 6 || position >= text.length) fail()
        return when (text[position]) {
            '"' -> readString()
            '[' -> readArray(depth)
            '{' -> readObject(depth)
            't' -> literal("true", true)
            'f' -> literal("false", false)
            else -> readNumber()
        }
    }

    private fun readArray(depth: Int): ArrayList<Any> {
        expect('[')
        skipWhitespace()
        val items = ArrayList<Any>()
        if (peek(']')) {
            position++
            return items
        }
        do {
            skipWhitespace()
            items += readValue(depth + 1)
            skipWhitespace()
        } while (consume(','))
        expect(']')
        return items
    }

    private fun readObject(depth: Int): LinkedHashMap<String, Any> {
        expect('{')
        skipWhitespace()
        val map = LinkedHashMap<String, Any>()
        if (peek('}')) {
            position++
            return map
        }
        do {
            skipWhitespace()
            val key = readString()
            skipWhitespace()
            expect(':')
            skipWhitespace()
            if (map.put(key, readValue(depth + 1)) != null) fail()
            skipWhitespace()
        } while (consume(','))
        expect('}')
        return map
    }

    private fun literal(word: String, value: Boolean): Boolean {
        if (!text.startsWith(word, position)) fail()
        position += word.length
        return value
    }

    private fun readNumber(): Long {
        val start = position
        while (position < text.length && text[position] in '0'..'9') position++
        val digits = text.substring(start, position)
        if (digits.isEmpty() || digits.length > 12 || digits.length > 1 && digits[0] == '0') fail()
        if (position < text.length && text[position] in ".eE") fail()
        return digits.toLong()
    }

    private fun readString(): String {
        expect('"')
        val out = StringBuilder()
        while (position < text.length) {
            val c = text[position++]
            when {
                c == '"' -> return out.toString()
                c == '\\' -> out.append(readEscape())
                c < ' ' || c.isLowSurrogate() -> fail()
                c.isHighSurrogate() -> {
                    if (position >= text.length || !text[position].isLowSurrogate()) fail()
                    out.append(c).append(text[position++])
                }
                else -> out.append(c)
            }
        }
        fail()
    }

    private fun readEscape(): String {
        if (position >= text.length) fail()
        return when (val c = text[position++]) {
            '"', '/', '\\' -> c.toString()
            'b' -> "\b"
            'f' -> "\u000C"
            'n' -> "\n"
            'r' -> "\r"
            't' -> "\t"
            'u' -> {
                val high = readHex4()
                when (high) {
                    in 0xD800..0xDBFF -> {
                        if (!text.startsWith("\\u", position)) fail()
                        position += 2
                        val low = readHex4()
                        if (low !in 0xDC00..0xDFFF) fail()
                        charArrayOf(high.toChar(), low.toChar()).concatToString()
                    }
                    in 0xDC00..0xDFFF -> fail()
                    else -> high.toChar().toString()
                }
            }
            else -> fail()
        }
    }

    private fun readHex4(): Int {
        if (position + 4 > text.length) fail()
        val hex = text.substring(position, position + 4)
        if (hex.any { it !in "0123456789abcdefABCDEF" }) fail()
        position += 4
        return hex.toInt(16)
    }

    private fun peek(c: Char) = position < text.length && text[position] == c

    private fun consume(c: Char): Boolean {
        if (!peek(c)) return false
        position++
        return true
    }

    private fun expect(c: Char) {
        if (!consume(c)) fail()
    }

    private fun fail(): Nothing = throw IllegalArgumentException("malformed JSON at $position")
}
