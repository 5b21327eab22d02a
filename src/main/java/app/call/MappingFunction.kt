/*
 * Implements one-argument conversions picked by an integer kind, so one class can stand in for
 * many small lambdas. Most kinds pack or unpack a Long holding two 32-bit halves, high half first,
 * as float bit patterns or as signed ints. Other kinds return Unit, run a callback or read
 * composition locals. Casts use as, so a wrong argument type throws ClassCastException; kind 2
 * returns null instead, and any kind outside 0 to 28 wraps its Int in w0.i1_2.
 */
package app.call

import u0.*
import n3.*
import j4.*
import t2.*
import android.content.Context
import androidx.compose.ui.platform.LocalContext

/**
 * One function object whose behaviour is picked by [kind]: value conversions,
 * no-op callbacks and a few small factories.
 */
class BoxScopeInstance2(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(x: Any?): Any? {
        return when (kind) {
            0 -> x as Int
            1 -> qa.j_2.S0(x as String).toString()
            2 -> x as? sa.r_2
            // Kinds 3, 23, 24, 26 and 27 ignore x and return Unit.
            3 -> Unit
            // Runs x as a function and discards its result.
            4 -> {
                @Suppress("UNCHECKED_CAST")
                (x as () -> Any?).invoke()
                Unit
            }
            5 -> u0.l_2(x as Float)
            6 -> u0.l_2((x as Int).toFloat())
            7 -> (x as u0.l_2).a.toInt()
            8 -> u0.l_2((x as j4.f_2).s)
            9 -> j4.f_2((x as u0.l_2).a)
            10 -> {
                val packed = (x as j4.g_2).a
                // Each 32-bit half is read as a float bit pattern; e.g. 0x3F800000_40000000 gives
                // 1.0 and 2.0.
                u0.m_2(Float.fromBits((packed shr 32).toInt()), Float.fromBits((packed and 0xffffffffL).toInt()))
            }
            11 -> {
                val vector = x as u0.m_2
                // The low word is masked so a negative bit pattern cannot overwrite the high word
                // through sign extension.
                j4.g_2((vector.a.toRawBits().toLong() shl 32) or (vector.b.toRawBits().toLong() and 0xffffffffL))
            }
            12 -> {
                val packed = (x as t2.d_2).a
                u0.m_2(Float.fromBits((packed shr 32).toInt()), Float.fromBits((packed and 0xffffffffL).toInt()))
            }
            13 -> {
                val vector = x as u0.m_2
                t2.d_2((vector.a.toRawBits().toLong() shl 32) or (vector.b.toRawBits().toLong() and 0xffffffffL))
            }
            14 -> {
                val packed = (x as t2.a_2).a
                u0.m_2(Float.fromBits((packed shr 32).toInt()), Float.fromBits((packed and 0xffffffffL).toInt()))
            }
            15 -> {
                val vector = x as u0.m_2
                t2.a_2((vector.a.toRawBits().toLong() shl 32) or (vector.b.toRawBits().toLong() and 0xffffffffL))
            }
            16 -> {
                val packed = (x as j4.j_2).a
                // Here the halves are signed ints converted to floats, not bit patterns; e.g. high
                // 3 and low 0xFFFFFFFF give 3.0 and -1.0.
                u0.m_2((packed shr 32).toInt().toFloat(), (packed and 0xffffffffL).toInt().toFloat())
            }
            17 -> {
                val vector = x as u0.m_2
                // Math.round on a Float returns an Int, rounding halves upward: 2.5 becomes 3 and
                // -2.5 becomes -2.
                j4.j_2((Math.round(vector.a).toLong() shl 32) or (Math.round(vector.b).toLong() and 0xffffffffL))
            }
            18 -> {
                val packed = (x as j4.l_2).a
                u0.m_2((packed shr 32).toInt().toFloat(), (packed and 0xffffffffL).toInt().toFloat())
            }
            19 -> {
                val vector = x as u0.m_2
                // Negative sizes are clamped to zero
                val width = Math.round(vector.a).coerceAtLeast(0)
                val height = Math.round(vector.b).coerceAtLeast(0)
                // Width goes to the high word and height to the low word.
                j4.l_2((height.toLong() and 0xffffffffL) or (width.toLong() shl 32))
            }
            20 -> {
                val rect = x as t2.b_2
                u0.o_2(rect.a, rect.b, rect.c, rect.d)
            }
            21 -> {
                val vector = x as u0.o_2
                t2.b_2(vector.a, vector.b, vector.c, vector.d)
            }
            22 -> (x as u0.l_2).a
            23 -> Unit
            24 -> Unit
            25 -> {
                (x as m3.j0_2).a()
                Unit
            }
            26 -> Unit
            27 -> Unit
            28 -> {
                val composer = x as b2.a2_2
                val context = b2.b_2.x(composer, LocalContext) as Context
                val density = b2.b_2.x(composer, n3.t1_2.h) as j4.c_2
                // Without this composition local the kind returns null instead of a w0.i_2.
                val configuration = b2.b_2.x(composer, w0.a1_2.a) as w0.z0_2?
                if (configuration != null) w0.i_2(context, density, configuration.a, configuration.b) else null
            }
            else -> w0.i1_2(x as Int)
        }
    }
}
