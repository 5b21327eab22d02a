/*
 * Stand-ins for runtime-saveable's SaveableHolder (`c_2`: its saver `s`, registry `L` and value `N`;
 * saveable.SaveableHolder in y0_2), a registry's canBeSaved (`i_2.c`) and SaveableStateHolderImpl's
 * parent registry (`g_2.M`), which the library keeps private. listSaver's check (b2.x_2 5), the holder's
 * value provider (androidx.lifecycle.y0_2 6) and the holder's canBeSaved lambdas (ab.c_2 13, 16) read
 * them, and k2.a_2 kind 0 updates the holder (its key `M`, inputs `O`, registry entry `P`, which it lets
 * go before registering again, `a`); nothing in the app builds those kinds.
 */
package k2

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

/** A registry, as the copied kinds ask it whether a value can be saved (`c`). */
interface i_2 {
    fun c(value: Any?): Boolean
}

class c_2<T>(
    @JvmField var s: Saver<T, Any>,
    @JvmField var L: i_2?,
    @JvmField var M: String,
    @JvmField var N: T?,
    @JvmField var O: Array<Any?>,
) : SaverScope {
    override fun canBeSaved(value: Any): Boolean = L?.c(value) ?: true

    val saver: Saver<T, Any> get() = s

    val value: T? get() = N

    @JvmField
    var P: Any? = null

    fun a() {}
}

class g_2(@JvmField val M: i_2?)
