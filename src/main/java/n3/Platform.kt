/*
 * Joins the shrunk names of androidx.compose.ui.platform: the clipboard manager (`p1_2`, and `j_2`,
 * the Android implementation the shrunk code casts it to, whose setText is `a`), the URI handler
 * (`w0_2`, openUri as `a`), the clipboard's entry (`n1_2`, its clip data `a`) and the composition locals LocalDensity, LocalFocusManager and LocalContext
 * (`t1_2`, which also reads a node's current value of one).
 */
package n3

import android.content.Context
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Density

@Suppress("DEPRECATION")
typealias p1_2 = ClipboardManager

@Suppress("DEPRECATION")
typealias j_2 = ClipboardManager

typealias w0_2 = UriHandler

/** A clipboard entry and its clip data (`a`). */
typealias n1_2 = androidx.compose.ui.platform.ClipEntry

val androidx.compose.ui.platform.ClipEntry.a: android.content.ClipData get() = clipData

@Suppress("DEPRECATION")
fun ClipboardManager.a(text: AnnotatedString) = setText(text)

fun UriHandler.a(uri: String) = openUri(uri)

object t1_2 {
    @JvmField
    val h: ProvidableCompositionLocal<Density> = LocalDensity

    @JvmField
    val i: ProvidableCompositionLocal<FocusManager> = LocalFocusManager

    @JvmField
    val b: ProvidableCompositionLocal<Context> = LocalContext

    /** A node's current value of a composition local. */
    @JvmStatic
    fun <T> currentValueOf(node: CompositionLocalConsumerModifierNode, local: CompositionLocal<T>): T = node.currentValueOf(local)
}
