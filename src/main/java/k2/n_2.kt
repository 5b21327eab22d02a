/*
 * Implements the saveable remember path: c and e remap their changed bits and delegate to d. d
 * restores or creates a holder, chooses the current value and schedules an a_2 update through
 * b2.b_2.j. The file also defines the default saver a, the saver builder b and the error text
 * a(value).
 */
@file:JvmName("n_2")

package k2

import a3.e0_2
import androidx.compose.runtime.saveable.Saver
import app.chat.task.o_2
import app.chat.task.v

@JvmField
val a: e0_2 = e0_2(21, c1.c_2(9), b4.x_2(11))

fun a(value: Any?): String =
    "$value cannot be saved using the current SaveableStateRegistry. The default implementation only supports types which can be stored inside the Bundle. Please consider implementing a custom Saver for this class and pass it to rememberSaveable()."

fun b(save: ia.d_2, restore: ia.b_2): e0_2 = e0_2(21, b2.x_2(5, save), restore)

/**
 * Moves bits 7 to 9 of changed up to bits 10 to 12 and sets bits 7 and 8; the inputs are copied,
 * so the holder keeps an array of its own.
 */
fun c(
    inputs: Array<Any?>,
    saver: Saver<*, *>,
    init: () -> Any?,
    composer: o_2,
    changed: Int,
): Any? = d(inputs.copyOf(), saver, init, composer, 0x180 or (changed shl 3 and 0x1c00), 0)

/* Restores the value from the registry on first composition and keeps the holder in sync with
 * the current saver, registry, key and inputs. */
fun d(
    inputs: Array<Any?>,
    saver: Saver<*, *>,
    init: () -> Any?,
    composer: o_2,
    changed: Int,
    defaults: Int,
): Any? {
    // Bit 2 of defaults selects the default saver a, but c and e both pass 0, so the given saver
    // is used.
    val finalSaver = (if (defaults and 2 != 0) a else saver) as Saver<Any?, Any>

    val composerImpl = composer as v
    // The key is T in base 36, so a T of 1295 becomes "zz".
    val finalKey = composerImpl.T.toString(36)

    val value = composerImpl.j(k_2.a) as i_2?

    var holder = composerImpl.P()
    val empty = b2.n_2.a
    if (holder === empty) {
        // A null i_2 value or a null restore falls back to init.
        val restored = value?.e(finalKey)?.let { finalSaver.c(it) }
        val initial = restored ?: init()
        val newHolder = c_2(finalSaver, value, finalKey, initial, inputs)
        composerImpl.m0(newHolder)
        holder = newHolder
    }
    val savedHolder = holder as c_2<Any?>

    // The stored value is kept only when the inputs match element by element; a null stored value
    // also runs init again.
    val savedValue = if (inputs.contentEquals(savedHolder.O)) savedHolder.N else null
    val finalValue: Any? = savedValue ?: init()

    // The non-short-circuit or calls every h and f. When c receives a changed of 0, it passes
    // 0x180, so (0 xor 0b110000) > 0b100000 holds and the equality term is false, which leaves the
    // saver term resting on h(finalSaver).
    val invalid = composerImpl.h(savedHolder) or ((changed and 0b1110000 xor 0b110000 > 0b100000 &&
            composerImpl.h(finalSaver)) || (changed and 0b110000 == 0b100000)) or
            composerImpl.h(value) or composerImpl.f(finalKey) or
            composerImpl.h(finalValue) or composerImpl.h(inputs)

    var effect = composerImpl.P()
    if (invalid || effect === empty) {
        val update = a_2(savedHolder, finalSaver, value, finalKey, finalValue, inputs, 0)
        composerImpl.m0(update)
        effect = update
    }

    b2.b_2.j(effect as () -> Unit, composerImpl)

    return finalValue
}

/**
 * Moves bits 4 to 6 of changed up to bits 10 to 12, sets bits 7 and 8, and always uses the default
 * saver a.
 */
fun e(
    inputs: Array<Any?>,
    init: () -> Any?,
    composer: o_2,
    changed: Int,
): Any? = d(inputs.copyOf(), a, init, composer, changed shl 6 and 0x1c00 or 0x180, 0)
