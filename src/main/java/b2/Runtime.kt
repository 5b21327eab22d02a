/*
 * Joins the shrunk names of androidx.compose.runtime that the decompiled classes use to the served
 * runtime. The composer the decompiled bodies cast to `v` (ComposerImpl, internal in the library)
 * is the public Composer; its shrunk members are extensions below, seen by callers through
 * `import b2.*`. The static holders `b_2` and `n_2` are Java classes in this package.
 */
@file:OptIn(InternalComposeApi::class)

package b2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.State

typealias o_2 = Composer
typealias v = Composer
typealias l1_2<T> = MutableState<T>
typealias u1_2<T> = MutableState<T>
typealias k3_2<T> = State<T>
typealias k1_2 = MutableIntState
typealias r1_2 = androidx.compose.runtime.IntState
typealias l3_2 = ProvidableCompositionLocal<*>
typealias j0_2 = ProvidableCompositionLocal<*>
typealias a2_2 = CompositionLocalMap
typealias q0_2 = DisposableEffectScope
typealias f1_2 = Any

/** shouldExecute, with the arguments in the order the shrunk calls pass them. */
fun Composer.S(flags: Int, parametersChanged: Boolean): Boolean = shouldExecute(parametersChanged, flags)

val Composer.S: Boolean get() = inserting

val Composer.T: Long get() = compositeKeyHashCode

fun Composer.V() = skipToGroupEnd()

fun Composer.P(): Any? = rememberedValue()

fun Composer.m0(value: Any?) = updateRememberedValue(value)

fun Composer.f(value: Any?): Boolean = changed(value)

fun Composer.h(value: Any?): Boolean = changedInstance(value)

fun Composer.g(value: Boolean): Boolean = changed(value)

fun Composer.d(value: Int): Boolean = changed(value)

fun Composer.c(value: Float): Boolean = changed(value)

fun Composer.e(value: Long): Boolean = changed(value)

fun <T> Composer.j(local: CompositionLocal<T>): T = consume(local)

fun Composer.l(): CompositionLocalMap = currentCompositionLocalMap

fun Composer.b0(key: Int) = startReplaceGroup(key)

fun Composer.Z(key: Int, dataKey: Any?) = startMovableGroup(key, dataKey)

/** The end of a group: of a node when [isNode], else of a replace group. */
fun Composer.p(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

fun Composer.f0() = startReusableNode()

fun <T> Composer.k(factory: () -> T) = createNode(factory)

fun Composer.p0() = useNode()

// The same members under the readable names another rewriter gave them.

fun Composer.shouldExecute(flags: Int, parametersChanged: Boolean): Boolean = shouldExecute(parametersChanged, flags)

fun Composer.shouldRun(flags: Int, parametersChanged: Boolean): Boolean = shouldExecute(parametersChanged, flags)

fun Composer.skipping(flags: Int, parametersChanged: Boolean): Boolean = shouldExecute(parametersChanged, flags)

fun Composer.shouldSkip(flags: Int, parametersChanged: Boolean): Boolean = shouldExecute(parametersChanged, flags)

fun Composer.skipGroup() = skipToGroupEnd()

fun Composer.end(isNode: Boolean) = p(isNode)

fun Composer.endNode(isNode: Boolean) = p(isNode)

fun Composer.changedBoolean(value: Boolean): Boolean = changed(value)

fun Composer.changedInt(value: Int): Boolean = changed(value)

fun <T> Composer.read(local: CompositionLocal<T>): T = consume(local)

fun Composer.currentCompositionLocalMap(): CompositionLocalMap = currentCompositionLocalMap

fun Composer.currentLocalMap(): CompositionLocalMap = currentCompositionLocalMap

fun Composer.currentLocals(): CompositionLocalMap = currentCompositionLocalMap

val Composer.compositeKeyHash: Long get() = compositeKeyHashCode

val Composer.key: Long get() = compositeKeyHashCode

fun Composer.rememberedKey(): Any? = rememberedValue()

/** IntState's value, as a call (the Java getter's name). */
fun androidx.compose.runtime.IntState.intValue(): Int = intValue

/** MutableIntState's value setter, as a call. */
fun MutableIntState.setIntValue(value: Int) {
    intValue = value
}

// The members under the names PaymentContent's shrink gave them.

fun Composer.s() = endReplaceGroup()

fun Composer.r() = endNode()

fun Composer.C(): Boolean = inserting

fun Composer.y(): CompositionLocalMap = currentCompositionLocalMap

/** IntState's value. */
fun androidx.compose.runtime.IntState.h(): Int = intValue
