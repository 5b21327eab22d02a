/*
 * Joins the readable names that one rewriter gave the Compose runtime and placed in this package:
 * the composer (ComposerImpl is the public Composer the composition passes), MutableState, the
 * remember sentinel (`ComposerDefaults.Empty`) and the merged runtime statics (`ComposeRuntime`).
 * The composer's members under the readable names are the extensions in b2.
 */
package app.chat.task

import androidx.compose.runtime.ProvidedValue
import b2.b_2
import b2.n_2

typealias Composer = androidx.compose.runtime.Composer
typealias ComposerImpl = androidx.compose.runtime.Composer
typealias MutableState<T> = androidx.compose.runtime.MutableState<T>

object ComposerDefaults {
    @JvmField
    val Empty: Any = n_2.a
}

object ComposeRuntime {
    @JvmStatic
    fun updateChangedFlags(flags: Int): Int = b_2.D(flags)

    /** Updater.set: applies [value] to the current node through [block] when it changed. */
    @JvmStatic
    fun set(composer: Composer, block: Function2<*, *, *>, value: Any?) = b_2.A(composer, block, value)

    /** LaunchedEffect(key, block). */
    @JvmStatic
    fun launchedEffect(composer: Composer, block: Function2<*, *, *>, key: Any?) = b_2.f(composer, block, key)

    @JvmStatic
    fun <T> mutableStateOf(value: T): androidx.compose.runtime.MutableState<T> = b_2.v(value)

    /** CompositionLocalProvider(value, content). */
    @JvmStatic
    fun provideLocal(value: ProvidedValue<*>, content: Function2<*, *, *>, composer: Composer, changed: Int) =
        b_2.b(arrayOf(value), content, composer, changed)
}
