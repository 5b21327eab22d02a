/*
 * Joins the shrunk names of kotlin.text: the Charsets constants (`a_2`), StringsKt (`j_2`) and Regex
 * (`i_2`, whose matchAt, matchEntire and matches the shrunk code calls as `b`, `c` and `d`).
 */
package qa

import java.nio.charset.Charset

object a_2 {
    @JvmField
    val a: Charset = Charsets.UTF_8

    @JvmField
    val b: Charset = Charsets.UTF_8

    @JvmField
    val c: Charset = Charsets.ISO_8859_1
}

/** StringsKt. */
object j_2 {
    /** CharSequence.indexOfAny(chars, startIndex, ignoreCase). */
    @JvmStatic
    fun A0(text: CharSequence, chars: CharArray, startIndex: Int, ignoreCase: Boolean): Int = text.indexOfAny(chars, startIndex, ignoreCase)

    /** CharSequence.contains(other, ignoreCase). */
    @JvmStatic
    fun r0(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = text.contains(other, ignoreCase)

    /** String.take(n). */
    @JvmStatic
    fun Q0(n: Int, text: String): String = text.take(n)

    /** Q0, under the name the camera start cuts its error text by. */
    @JvmStatic
    fun truncate(n: Int, text: String): String = Q0(n, text)

    /** String.trimEnd(chars). */
    @JvmStatic
    fun T0(text: String, vararg chars: Char): String = text.trimEnd(*chars)

    /** CharSequence.trim(). */
    @JvmStatic
    fun S0(text: CharSequence): CharSequence = text.trim()

    /** CharSequence.isBlank(). */
    @JvmStatic
    fun B0(text: CharSequence): Boolean = text.isBlank()

    /** CharSequence.trim(), under the name the readable rewrites call (as TextChecks). */
    @JvmStatic
    fun trim(text: CharSequence): CharSequence = text.trim()

    /** CharSequence.isBlank(), under the name the readable rewrites call (as TextChecks). */
    @JvmStatic
    fun isBlank(text: CharSequence): Boolean = text.isBlank()
}

typealias i_2 = Regex

/** Regex.matchAt(input, index): a match that starts exactly at [index]. */
fun Regex.b(index: Int, input: CharSequence): MatchResult? = matchAt(input, index)

/** Regex.matchEntire(input). */
fun Regex.c(input: CharSequence): MatchResult? = matchEntire(input)

/** Regex.matches(input). */
fun Regex.d(input: CharSequence): Boolean = matches(input)

/** Regex's pattern (its nativePattern). */
val Regex.s: java.util.regex.Pattern get() = toPattern()

/** StringsKt, as PaymentContent's shrink names it. */
object q_2 {
    /** String.startsWith(prefix). */
    @JvmStatic
    fun m0(text: String, prefix: String): Boolean = text.startsWith(prefix)
}
