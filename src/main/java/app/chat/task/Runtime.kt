/*
 * Joins the readable names that one rewriter gave the Compose runtime and placed in this package:
 * the composer (ComposerImpl is the public Composer the composition passes), MutableState, State,
 * CompositionLocalMap, DisposableEffectScope, the remember sentinel (`ComposerDefaults.Empty`) and the
 * merged runtime statics (`ComposeRuntime`, which also answers to the names the other readable holders
 * give the node updater and the key-hash outline).
 * The composer's members under the readable names are the extensions in b2.
 */
package app.chat.task

import androidx.compose.runtime.ProvidedValue
import androidx.compose.ui.layout.MeasurePolicy
import app.chat.ui3.he
import b2.b_2
import b2.n_2
import m3.j_2

typealias Composer = androidx.compose.runtime.Composer
typealias ComposerImpl = androidx.compose.runtime.Composer
typealias MutableState<T> = androidx.compose.runtime.MutableState<T>
typealias ReadOnlyState<T> = androidx.compose.runtime.State<T>

/** MutableState and State under the names another rewriter used raw. */
typealias MutableValue = androidx.compose.runtime.MutableState<Any?>
typealias ValueHolder = androidx.compose.runtime.State<Any?>
typealias CompositionLocalMap = androidx.compose.runtime.CompositionLocalMap
/** A composition local, as the navigation items read the colour scheme's. */
typealias l3_2 = androidx.compose.runtime.ProvidableCompositionLocal<*>
typealias DisposableEffectScope = androidx.compose.runtime.DisposableEffectScope

object ComposerDefaults {
    @JvmField
    val Empty: Any = n_2.a

    // The same sentinel under the names the other readable holders read it by.

    @JvmField
    val value: Any = n_2.a

    @JvmField
    val EMPTY: Any = n_2.a

    @JvmField
    val empty: Any = n_2.a
}

/** The remember sentinel's holder under the other names the readable rewrites give it. */
typealias ComposerEmpty = ComposerDefaults
typealias RememberedValues = ComposerDefaults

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

    /** Updater.set under the other names the readable rewrites call. */
    @JvmStatic
    fun updateNode(composer: Composer, block: Function2<*, *, *>, value: Any?) = b_2.A(composer, block, value)

    @JvmStatic
    fun setNode(composer: Composer, block: Function2<*, *, *>, value: Any?) = b_2.A(composer, block, value)

    @JvmStatic
    fun setNodeProperty(composer: Composer, block: Function2<*, *, *>, value: Any?) = b_2.A(composer, block, value)

    /**
     * The outline that applies a layout node's composite key hash ([app.chat.ui3.he]), under the
     * names the readable rewrites call.
     */
    @JvmStatic
    fun updateKeyHash(hash: Int, composer: Composer, key: Int, block: Function2<*, *, *>) = he.u(hash, composer, key, block)

    @JvmStatic
    fun updateCompositeKeyHash(hash: Int, composer: Composer, key: Int, block: Function2<*, *, *>) = he.u(hash, composer, key, block)

    @JvmStatic
    fun applyCompositeKeyHash(hash: Int, composer: Composer, key: Int, block: Function2<*, *, *>) = he.u(hash, composer, key, block)

    @JvmStatic
    fun applyKeyHash(hash: Int, composer: Composer, key: Int, block: Function2<*, *, *>) = he.u(hash, composer, key, block)

    @JvmStatic
    fun setCompositeKeyHash(hash: Int, composer: Composer, key: Int, block: Function2<*, *, *>) = he.u(hash, composer, key, block)

    /** Two strings joined (the outlined string concatenation). */
    @JvmStatic
    fun concat(first: String?, second: String?): String = first + second

    @JvmStatic
    fun setCompositeHash(hash: Int, composer: Composer, key: Int, block: Function2<*, *, *>) = he.u(hash, composer, key, block)

    @JvmStatic
    fun updateHash(hash: Int, composer: Composer, key: Int, block: Function2<*, *, *>) = he.u(hash, composer, key, block)

    @JvmStatic
    fun update(hash: Int, composer: Composer, key: Int, block: Function2<*, *, *>) = he.u(hash, composer, key, block)

    @JvmStatic
    fun reconcileKey(hash: Int, composer: Composer, key: Int, block: Function2<*, *, *>) = he.u(hash, composer, key, block)

    /**
     * Sets a new layout node's measure policy and composition locals (Updater.set) and hands back
     * the setter of its composite key hash, which the caller applies next.
     */
    @JvmStatic
    fun applyMeasurePolicy(composer: Composer, policy: MeasurePolicy, target: Composer, locals: CompositionLocalMap): Function2<*, *, *> {
        b_2.A(composer, j_2.SetMeasurePolicy, policy)
        b_2.A(target, j_2.SetResolvedCompositionLocals, locals)
        return j_2.SetCompositeKeyHash
    }

    @JvmStatic
    fun setPolicyAndLocals(composer: Composer, policy: MeasurePolicy, target: Composer, locals: CompositionLocalMap): Function2<*, *, *> =
        applyMeasurePolicy(composer, policy, target, locals)

    /** The end of a DrawScope.withTransform block: restores the canvas and the draw context's [size] (packed). */
    @JvmStatic
    fun restoreDrawContext(context: androidx.compose.ui.graphics.drawscope.DrawContext, size: Long) {
        context.canvas.restore()
        context.size = androidx.compose.ui.geometry.Size(size)
    }

    /** LaunchedEffect(key, block), the composer first. */
    @JvmStatic
    fun keyedEffect(composer: Composer, block: Function2<*, *, *>, key: Any?) = b_2.f(composer, block, key)

    /** LaunchedEffect(key1, key2, block). */
    @JvmStatic
    fun launchedEffect(key1: Any?, key2: Any?, block: Function2<*, *, *>, composer: Composer) = b_2.g(key1, key2, block, composer)

    /** CompositionLocalProvider(value, content). */
    @JvmStatic
    fun provideLocal(value: ProvidedValue<*>, content: Function2<*, *, *>, composer: Composer, changed: Int) =
        b_2.b(arrayOf(value), content, composer, changed)
}

/** updateChangedFlags under the name another readable rewrite calls it by (SetupStepInvoker). */
object GroupFlags {
    @JvmStatic
    fun updateChangedFlags(flags: Int): Int = b_2.D(flags)
}
