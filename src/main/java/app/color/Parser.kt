/*
 * Holds one loosely typed source value plus an integer, and reuses the pair for unrelated jobs
 * picked by the constructor: a strict recursive JSON reader over a String, a set of distinct longs
 * in a LongArray, call-event forwarding to a CallController3, and the result of inflating a
 * gradient or selector colour resource. The JSON methods share index as a cursor. readValue
 * dispatches on the current character and calls readString, readHex4, skipWhitespace and expect,
 * and each of these advances index and calls fail on bad input. The LongArray methods treat index
 * as the element count. Each method casts source to the type it needs, so calling it on a Parser
 * built for another job throws a ClassCastException.
 */
package app.color

import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import android.graphics.LinearGradient
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.util.Xml
import app.call.TrackEventListener
import app.chat.ui3.CallController3
import app.chat.ui3.RoomEventRunnable
import app.chat.ui3.VideoTrackUpdater2
import appearance.ComplexColorInflater
import appearance.StyledAttributes
import gradient.GradientColors
import java.io.IOException
import java.io.Serializable
import json.JsonToken
import layers.Layer
import org.webrtc.VideoTrack
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import styles.GradientAttrs
import app.cydeno.DelayedTask

class Parser : TrackEventListener {
    // Depending on the constructor: a JSON string, a LongArray, a shader or colour state list, layers or a call controller.
    @JvmField
    var source: Any? = null

    // Read position in the JSON text, element count of the LongArray, or a color.
    @JvmField
    var index: Int = 0

    /**
     * General form that stores both values unchanged, for example a LongArray with its live
     * element count.
     */
    constructor(index: Int, source: Any?) {
        this.source = source
        this.index = index
    }

    /**
     * Starts a JSON read at position 0, because index keeps its default of 0.
     */
    constructor(source: String) {
        this.source = source
    }

    /**
     * Leaves no source and sets index to 255.
     */
    constructor() {
        index = 0xff
        source = null
    }

    /**
     * A shader takes precedence over the state list, and only one of them is kept in source.
     * defaultColor goes into index, so inflate's gradient result carries 0 there.
     */
    constructor(value: Shader?, stateList: ColorStateList?, defaultColor: Int) {
        source = value ?: stateList
        index = defaultColor
    }

    constructor(size: Int, vararg layers: Layer) {
        index = size
        source = layers
    }

    /**
     * The argument is ignored, so source stays null and index stays 0.
     */
    constructor(unused: Int)

    /**
     * Reads one JSON value starting exactly at index, with no leading whitespace skipped, and
     * leaves index just after it. depth counts enclosing arrays and objects, and anything nested
     * more than 6 levels below the top-level call fails. The value types are String, Boolean,
     * Long, ArrayList and LinkedHashMap, and a character that starts none of them fails. Trailing
     * text after the value is not checked here.
     */
    fun readValue(depth: Int): Serializable {
        val json = source as String
        if (depth > 6 || index >= json.length) fail()
        return when (json[index]) {
            '"' -> readString()
            '[' -> {
                expect('[')
                skipWhitespace()
                val collection = ArrayList<Any>()
                // An empty array "[ ]" returns at once. Otherwise the loop would try to read a
                // value at ']' and fail.
                if (index < json.length && json[index] == ']') {
                    index++
                    return collection
                }
                // A value is read and then one comma allows the next, so a trailing comma as in
                // "[1,]" makes the next readValue fail on ']'.
                while (true) {
                    skipWhitespace()
                    collection += readValue(depth + 1)
                    skipWhitespace()
                    if (index < json.length && json[index] == ',') {
                        index++
                    } else break
                }
                expect(']')
                return collection
            }
            'f' -> {
                // startsWith only checks the literal itself, so "falsey" consumes "false" and
                // leaves "y" for the caller to meet.
                if (!json.startsWith("false", index)) fail()
                index += 5
                false
            }
            't' -> {
                if (!json.startsWith("true", index)) fail()
                index += 4
                true
            }
            '{' -> {
                expect('{')
                skipWhitespace()
                val map = LinkedHashMap<String, Any>()
                // Same empty-container shortcut as for arrays, here for "{ }".
                if (index < json.length && json[index] == '}') {
                    index++
                    return map
                }
                while (true) {
                    skipWhitespace()
                    // Keys must be JSON strings, so an unquoted key fails inside expect('"').
                    val key = readString()
                    skipWhitespace()
                    expect(':')
                    skipWhitespace()
                    val value = readValue(depth + 1)
                    // put returns the previous value for a repeated key, so any duplicate key
                    // rejects the whole document instead of keeping the last value. LinkedHashMap
                    // keeps keys in document order.
                    if (map.put(key, value) != null) fail()
                    skipWhitespace()
                    if (index < json.length && json[index] == ',') {
                        index++
                    } else break
                }
                expect('}')
                return map
            }
            else -> {
                // Only non-negative integers are accepted, so a leading '-' or any other character
                // fails here.
                if (json[index] !in '0'..'9') fail()
                val start = index
                while (index < json.length && json[index] in '0'..'9') {
                    index++
                }
                val number = json.substring(start, index)
                // This rejects more than 12 digits, which keeps the value far below
                // Long.MAX_VALUE, and a leading zero on multi-digit numbers. It also rejects a
                // fraction or exponent following the digits. For example "0" and "42" pass, while
                // "007", "1.5" and "2e3" fail.
                if (number.length > 12 || number.length > 1 && number[0] == '0' ||
                    index < json.length && json[index] in ".eE") fail()
                number.toLong()
            }
        }
    }

    fun readString(): String {
        val json = source as String
        expect('"')
        val sb = StringBuilder()
        while (index < json.length) {
            when (val char = json[index++]) {
                '\\' -> {
                    if (index >= json.length) fail()
                    sb.append(when (val char2 = json[index++]) {
                        '"', '/', '\\' -> char2
                        'b' -> '\b'
                        'f' -> '\u000C'
                        'n' -> '\n'
                        'r' -> '\r'
                        't' -> '\t'
                        'u' -> {
                            val char3 = readHex4()
                            if (char3 in 0xD800..0xDBFF) {
                                if (!json.startsWith("\\u", index)) fail()
                                index += 2
                                val char4 = readHex4()
                                if (char4 !in 0xDC00..0xDFFF) fail()
                                sb.append(char3.toChar())
                                char4.toChar()
                            } else if (char3 in 0xDC00..0xDFFF) {
                                fail()
                            } else {
                                char3.toChar()
                            }
                        }
                        else -> fail()
                    })
                }
                '"' -> return sb.toString()
                else -> {
                    when {
                        char < ' ' -> fail()
                        // Raw surrogate pairs are copied as two chars. A high surrogate at the end
                        // of the text, or one without a low partner, fails.
                        char.isHighSurrogate() -> {
                            if (index >= json.length || !json[index].isLowSurrogate()) fail()
                            sb.append(char)
                            sb.append(json[index++])
                        }
                        char.isLowSurrogate() -> fail()
                        else -> sb.append(char)
                    }
                }
            }
        }
        // Reached only when the text ends before a closing quote.
        fail()
    }

    /**
     * Parses exactly four hex digits at index into a value in 0..0xFFFF and advances past them.
     */
    fun readHex4(): Int {
        val json = source as String
        if (index + 4 > json.length) fail()
        val result = json.substring(index, index + 4).toIntOrNull(16) ?: fail()
        // toIntOrNull(16) also accepts a leading sign, as in "+1ab" or "-1ab", so each character
        // is checked again to allow hex digits only.
        if (json.substring(index, index + 4).let { it.find { char ->
                char !in "0123456789abcdefABCDEF" } } != null) fail()
        index += 4
        return result
    }

    /**
     * Only the four JSON whitespace characters are skipped.
     */
    fun skipWhitespace() {
        val json = source as String
        while (index < json.length && json[index] in " \t\r\n") index++
    }

    /**
     * Consumes exactly the given character. End of text or any other character fails.
     */
    fun expect(char: Char) {
        val json = source as String
        if (index >= json.length || json[index] != char) fail()
        index++
    }

    /**
     * Linear search over the first index elements only. Slots beyond the count may hold stale
     * values from earlier removals and are ignored.
     */
    fun containsLong(value: Long): Boolean {
        var result = false
        for (i in 0 until index) {
            result = result || (source as LongArray)[i] == value
        }
        return result
    }

    /**
     * Removes the first match by shifting later elements one slot left and shrinking the count.
     * The last old slot is not cleared, and a value that is not present leaves everything
     * unchanged.
     */
    fun remove(value: Long) {
        for (i in 0 until index) {
            if (value == (source as LongArray)[i]) {
                val items = source as LongArray
                for (j in i until index - 1) {
                    items[j] = items[j + 1]
                }
                index--
                break
            }
        }
    }

    /**
     * Appends only values that are not already present, so the array acts as an ordered set. When
     * full it grows to at least double its size, for example a 4-slot array with 4 items becomes 8
     * slots. Because the array is replaced, source then refers to the new copy.
     */
    fun add(value: Long) {
        if (!containsLong(value)) {
            val count = index
            var items = source as LongArray
            if (count >= items.size) {
                items = items.copyOf(maxOf(count + 1, items.size * 2))
                source = items
            }
            items[count] = value
            if (count >= index) {
                index = count + 1
            }
        }
    }

    /**
     * True only when source is a non-null JsonToken. A non-null source of another type makes the
     * cast throw rather than return false.
     */
    fun hasValue(): Boolean {
        return source as JsonToken? != null
    }

    /**
     * Each listener callback only queues work on controller.mainHandler and passes index along, so
     * the handling runs later through that handler instead of inside the callback. Start and stop
     * differ only in the last argument, 2 here and 1 in onStopped.
     */
    override fun onStarted() {
        val controller = source as CallController3
        controller.mainHandler.post(
            RoomEventRunnable(index, controller, 2)
        )
    }

    override fun onStopped() {
        val controller = source as CallController3
        controller.mainHandler.post(
            RoomEventRunnable(index, controller, 1)
        )
    }

    /**
     * The track may be null and is passed through unchanged.
     */
    override fun onTrackAdded(track: VideoTrack?) {
        val controller = source as CallController3
        controller.mainHandler.post(
            DelayedTask(index, controller, track)
        )
    }

    /**
     * token and the track are forwarded unchanged together with index, and the last argument is
     * fixed at 0.
     */
    override fun onTrackChanged(
        token: Int,
        value: VideoTrack?,
    ) {
        val controller = source as CallController3
        controller.mainHandler.post(
            VideoTrackUpdater2(index, controller, token, value, 0)
        )
    }

    /**
     * The message goes through the same queue as the other callbacks, with index and the constant
     * 4.
     */
    override fun onError(message: String) {
        val controller = source as CallController3
        controller.mainHandler.post(
            DelayedTask(controller, index, message, 4)
        )
    }

    companion object {
        @JvmStatic
        fun fail(): Nothing {
            throw IllegalArgumentException()
        }

        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun inflate(
            resources: Resources,
            id: Int,
            theme: Resources.Theme?,
        ): Parser {
            // Opens the XML resource once. The finally block closes it on every path, including
            // the exceptions thrown below.
            val parser: XmlResourceParser = resources.getXml(id)
            try {
            val attrs: AttributeSet = Xml.asAttributeSet(parser)
            var type: Int
            // Skips the prolog, comments and text up to the root element. A document with no
            // element fails with "No start tag found".
            do {
                type = parser.next()
            } while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT)
            if (type != XmlPullParser.START_TAG) {
                throw XmlPullParserException("No start tag found")
            }
            // Only a root <gradient> becomes a shader and only <selector> becomes a colour list.
            // Any other root tag is rejected.
            when (val name: String = parser.name) {
                "gradient" -> {
                    if (parser.name != "gradient") {
                        throw XmlPullParserException(
                            parser.positionDescription + ": invalid gradient color tag " + parser.name
                        )
                    }
                    // Each value below is read from the TypedArray only when the raw
                    // android-namespace attribute is present on the tag, otherwise it is 0. The
                    // TypedArray index follows GradientAttrs.gradient, for example 8 is read as
                    // startX and 5 as gradientRadius.
                    val a: TypedArray =
                        StyledAttributes.obtain(resources, theme, attrs, GradientAttrs.gradient)
                    val startX: Float = if (parser.getAttributeValue(
                            "http://schemas.android.com/apk/res/android",
                            "startX",
                        ) != null
                    ) {
                        a.getFloat(8, 0.0f)
                    } else {
                        0.0f
                    }
                    val startY: Float = if (parser.getAttributeValue(
                            "http://schemas.android.com/apk/res/android",
                            "startY",
                        ) != null
                    ) {
                        a.getFloat(9, 0.0f)
                    } else {
                        0.0f
                    }
                    val endX: Float = if (parser.getAttributeValue(
                            "http://schemas.android.com/apk/res/android",
                            "endX",
                        ) != null
                    ) {
                        a.getFloat(10, 0.0f)
                    } else {
                        0.0f
                    }
                    val endY: Float = if (parser.getAttributeValue(
                            "http://schemas.android.com/apk/res/android",
                            "endY",
                        ) != null
                    ) {
                        a.getFloat(11, 0.0f)
                    } else {
                        0.0f
                    }
                    val centerX: Float = if (parser.getAttributeValue(
                            "http://schemas.android.com/apk/res/android",
                            "centerX",
                        ) != null
                    ) {
                        a.getFloat(3, 0.0f)
                    } else {
                        0.0f
                    }
                    val centerY: Float = if (parser.getAttributeValue(
                            "http://schemas.android.com/apk/res/android",
                            "centerY",
                        ) != null
                    ) {
                        a.getFloat(4, 0.0f)
                    } else {
                        0.0f
                    }
                    val gradientType: Int = if (parser.getAttributeValue(
                            "http://schemas.android.com/apk/res/android",
                            "type",
                        ) != null
                    ) {
                        a.getInt(2, 0)
                    } else {
                        0
                    }
                    val startColor: Int =
                        if (parser.getAttributeValue(
                                "http://schemas.android.com/apk/res/android",
                                "startColor",
                            ) != null
                        ) {
                            a.getColor(0, 0)
                        } else {
                            0
                        }
                    // Kept separately because a centerColor of 0 is a valid colour and cannot
                    // signal absence.
                    val hasCenterColor: Boolean =
                        parser.getAttributeValue(
                            "http://schemas.android.com/apk/res/android",
                            "centerColor",
                        ) != null
                    val centerColor: Int =
                        if (parser.getAttributeValue(
                                "http://schemas.android.com/apk/res/android",
                                "centerColor",
                            ) != null
                        ) {
                            a.getColor(7, 0)
                        } else {
                            0
                        }
                    val endColor: Int =
                        if (parser.getAttributeValue(
                                "http://schemas.android.com/apk/res/android",
                                "endColor",
                            ) != null
                        ) {
                            a.getColor(1, 0)
                        } else {
                            0
                        }
                    val tileMode: Int =
                        if (parser.getAttributeValue(
                                "http://schemas.android.com/apk/res/android",
                                "tileMode",
                            ) != null
                        ) {
                            a.getInt(6, 0)
                        } else {
                            0
                        }
                    val gradientRadius: Float =
                        if (parser.getAttributeValue(
                                "http://schemas.android.com/apk/res/android",
                                "gradientRadius",
                            ) != null
                        ) {
                            a.getFloat(5, 0.0f)
                        } else {
                            0.0f
                        }
                    // Released before the child loop, which obtains a new TypedArray for each
                    // item.
                    a.recycle()
                    // Only direct children of <gradient> are examined. Deeper tags are skipped,
                    // and the loop stops at the END_TAG whose depth drops below this level, which
                    // is the gradient's own closing tag.
                    val innerDepth = parser.depth + 1
                    val offsets = ArrayList<Float>(20)
                    val colors = ArrayList<Int>(20)
                    while (true) {
                        val eventType = parser.next()
                        if (eventType == XmlPullParser.END_DOCUMENT) {
                            break
                        }
                        val depth: Int = parser.depth
                        if (depth < innerDepth && eventType == XmlPullParser.END_TAG) {
                            break
                        }
                        if (eventType != XmlPullParser.START_TAG) {
                            continue
                        }
                        if (depth > innerDepth) {
                            continue
                        }
                        if (parser.name != "item") {
                            continue
                        }
                        // attrs wraps the same parser, so at this point it describes the current
                        // <item> tag rather than <gradient>.
                        val gradient = StyledAttributes.obtain(
                            resources,
                            theme,
                            attrs,
                            GradientAttrs.gradientItem
                        )
                        val hasColor = gradient.hasValue(0)
                        val hasOffset = gradient.hasValue(1)
                        // Both attributes are required on every item. A single incomplete item
                        // aborts the whole inflate.
                        if (!hasColor || !hasOffset) {
                            throw XmlPullParserException(
                                parser.positionDescription + ": <item> tag requires a 'color' attribute and a 'offset' attribute!"
                            )
                        }
                        val color = gradient.getColor(0, 0)
                        val offset = gradient.getFloat(1, 0.0f)
                        gradient.recycle()
                        colors += color
                        offsets += offset
                    }
                    // Explicit <item> children take precedence. Only when there are none does the
                    // gradient use startColor/endColor, with centerColor in between when the
                    // attribute was given.
                    var gradientColors = if (colors.size > 0) {
                        GradientColors(colors, offsets)
                    } else {
                        null
                    }
                    if (gradientColors == null) {
                        gradientColors = if (hasCenterColor) {
                            GradientColors(startColor, centerColor, endColor)
                        } else {
                            GradientColors(startColor, endColor)
                        }
                    }
                    // tileMode 1 maps to REPEAT and 2 to MIRROR. Any other value, including the
                    // default 0, gives CLAMP.
                    val tileMode2: Shader.TileMode = when (tileMode) {
                        1 -> Shader.TileMode.REPEAT
                        2 -> Shader.TileMode.MIRROR
                        else -> Shader.TileMode.CLAMP
                    }
                    // gradientType 1 builds a radial gradient and 2 a sweep gradient, and any
                    // other value builds a linear one. The sweep gradient takes no tile mode, so
                    // tileMode only affects radial and linear gradients.
                    val shader = when (gradientType) {
                        1 -> {
                            // A radial gradient needs a positive radius. A missing gradientRadius
                            // attribute reads as 0 and fails here.
                            if (gradientRadius <= 0.0f) {
                                throw XmlPullParserException(
                                    "<gradient> tag requires 'gradientRadius' attribute with radial type"
                                )
                            }
                            RadialGradient(
                                centerX,
                                centerY,
                                gradientRadius,
                                gradientColors.colors,
                                gradientColors.offsets,
                                tileMode2,
                            )
                        }
                        2 ->
                            SweepGradient(
                                centerX,
                                centerY,
                                gradientColors.colors,
                                gradientColors.offsets,
                            )
                        else ->
                            LinearGradient(
                                startX,
                                startY,
                                endX,
                                endY,
                                gradientColors.colors,
                                gradientColors.offsets,
                                tileMode2,
                            )
                    }
                    return Parser(shader, null, 0)
                }
                "selector" -> {
                    // The selector is inflated from the parser's current position, and its default
                    // colour is kept in index of the returned Parser.
                    val colorList = ComplexColorInflater.inflate(resources, parser, attrs, theme)
                    return Parser(null, colorList, colorList.defaultColor)
                }
                else -> {
                    throw XmlPullParserException(
                        parser.positionDescription + ": unsupported complex color tag " + name
                    )
                }
            }
            } finally {
                parser.close()
            }
        }
    }
}
