/*
 * Acts as one function object whose behaviour is fixed by the integer kind passed at construction,
 * and invoke switches on it. Each branch casts the argument to the type it needs, so a wrong
 * argument type throws ClassCastException. The branches rebuild values from saved lists, measure
 * distances between a packed cursor position and a neighbouring offset in a string, filter
 * PROCESS_TEXT activities, and notify registered observers under a lock.
 */
package app.text

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import androidx.lifecycle.y0_2
import app.screens.b1_2
import w1.o0_2
import x3.j0_2
import x3.m0_2

/**
 * kind picks the invoke branch; any value outside 0..28 falls to the last branch, which only
 * reports whether the argument is null.
 */
class DispatchFunction(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val obj = p1
        return when (kind) {
            // Builds the result by wrapping a() in single quotes and appending a space and b(), so
            // a() "x" and b() "y" give "'x' y".
            0 -> "'" + (p1 as s_2).a() + "' " + p1.b()
            1 -> {
                val list = p1 as kotlin.collections.List<Any>
                // a stored false stands for a missing value
                val first = list[0]
                val textSaver = x3.c0_2.a
                // The !! makes a missing first element throw NullPointerException instead of
                // producing a null text, and the same holds for the second element below.
                val text = (if (first == false || first == null) null else (textSaver.M as (Any?) -> Any?).invoke(first) as x3.g_2)!!
                val second = list[1]
                m0_2.c
                val rangeSaver = x3.c0_2.p
                val range = (if (second == false || second == null) null else (rangeSaver.M as (Any?) -> Any?).invoke(second) as m0_2)!!
                c4.y_2(text, range.a, null)
            }
            2 -> {
                (p1 as Int).javaClass
                null
            }
            3 -> {
                val list = p1 as kotlin.collections.List<*>
                e1.a0_2.x
                // Both elements go through Number before toInt, so boxed Int, Long or Double
                // values are all accepted; the list needs at least two elements.
                e1.a0_2((list[0] as Number).toInt(), (list[1] as Number).toInt())
            }
            4 -> {
                val value = p1 as b1_2
                Unit
            }
            5 -> {
                val list = p1 as kotlin.collections.List<*>
                f1.a0_2.w
                f1.a0_2((list[0] as Number).toInt(), (list[1] as Number).toInt())
            }
            6 -> {
                (p1 as Int).javaClass
                f1.c0_2.a
                emptyList<Any?>()
            }
            7 -> {
                (p1 as Int).javaClass
                f1.c0_2.a
                -1
            }
            8 -> {
                val list = p1 as kotlin.collections.List<*>
                h1.b_2.I
                // Unlike the branches above, the first two elements must be exactly Int and Float,
                // and the whole list is handed on to y0_2.
                h1.b_2((list[0] as Int), (list[1] as Float), y0_2(2, list))
            }
            9 -> {
                val receiver = p1 as u3.y_2
                u3.w_2.a
                (receiver as u3.l_2).e(u3.u_2.e, Unit)
                Unit
            }
            // Wraps the given map without checking its key or value types.
            10 -> k2.g_2(p1 as Map<*, *>)
            11 -> obj
            12 -> {
                val value = p1 as j0_2
                l1.j_2.a
                Unit
            }
            // A null or non-Long argument throws here instead of being converted.
            13 -> p1 as Long
            14 -> {
                val value = p1 as c4.y_2
                Unit
            }
            15 -> {
                val selection = p1 as o0_2
                // Only the low 32 bits of the packed value f serve as the cursor position i; for
                // example f = 0x0000000200000007 gives i = 7.
                val str = selection.g.L
                val j = selection.f
                val i = j and 4294967295L
                m0_2.c
                // offset of the character before the cursor
                var offset = -1
                if (i.toInt() > 0) {
                    // When s() returns a finder, its b on i - 1 is tried first, and a negative
                    // answer falls back to stepping back one code point.
                    val offsetFinder = l1.u0_2.s()
                    if (offsetFinder == null) {
                        if (i.toInt() > 0) {
                            offset = Character.offsetByCodePoints(str, i.toInt(), -1)
                        }
                    } else {
                        offset = offsetFinder.b(str, i.toInt() - 1)
                        if (offset < 0) {
                            if (i.toInt() > 0) {
                                offset = Character.offsetByCodePoints(str, i.toInt(), -1)
                            } else {
                                offset = -1
                            }
                        }
                    }
                }
                // The result holds i minus the found offset in its first slot and 0 in its second;
                // at i = 7 with a surrogate pair starting at 5 it is e_2(2, 0). A cursor at 0
                // yields null.
                if (offset != -1) {
                    c4.e_2(((selection.f and 4294967295L).toInt() - offset), 0)
                } else null
            }
            16 -> {
                val selection = p1 as o0_2
                val str = selection.g.L
                val j = selection.f
                val i = j and 4294967295L
                m0_2.c
                // o returns -1 when no later offset exists, which gives null; for i = 3 and an
                // offset of 4 the result is e_2(0, 1).
                val offset = l1.u0_2.o(i.toInt(), str)
                if (offset == -1) {
                    null
                } else {
                    c4.e_2(0, (offset - (selection.f and 4294967295L).toInt()))
                }
            }
            17 -> {
                val selection = p1 as o0_2
                // Branches 17 to 20 share one pattern: a null from the selection's lookup gives
                // null, branches 17 and 19 store i minus the position in the first slot, and 18
                // and 20 store the position minus i in the second.
                val e = selection.e()
                if (e != null) {
                    m0_2.c
                    c4.e_2(((selection.f and 4294967295L).toInt() - e.toInt()), 0)
                } else null
            }
            18 -> {
                val selection = p1 as o0_2
                val d = selection.d()
                if (d != null) {
                    m0_2.c
                    c4.e_2(0, (d.toInt() - (selection.f and 4294967295L).toInt()))
                } else null
            }
            19 -> {
                val selection = p1 as o0_2
                val c = selection.c()
                if (c != null) {
                    m0_2.c
                    c4.e_2(((selection.f and 4294967295L).toInt() - c.toInt()), 0)
                } else null
            }
            20 -> {
                val selection = p1 as o0_2
                val b = selection.b()
                if (b != null) {
                    m0_2.c
                    c4.e_2(0, (b.toInt() - (selection.f and 4294967295L).toInt()))
                } else null
            }
            21 -> {
                val list = p1 as kotlin.collections.List<*>
                l1.z1_2.g
                l1.z1_2(if (list[1] as Boolean) y0.u0_2.Vertical else y0.u0_2.Horizontal, list[0] as Float)
            }
            22 -> {
                val range = p1 as x3.e_2
                val item = range.a
                if (item is x3.n_2) {
                    val styles = item.a()
                    // A second range is added only when at least one of the four style fields is
                    // set; if a itself is null, a default e0_2 is used over the same b and c
                    // bounds.
                    if (styles != null && (styles.a != null || styles.b != null || styles.c != null || styles.d != null)) {
                        val linkStyles = (range.a as x3.n_2).a()
                        val style = linkStyles?.a
                            ?: x3.e0_2(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65535)
                        return b0.j_2.k(arrayOf(range, x3.e_2(style, range.b, range.c)))
                    }
                }
                // Items that are not x3.n_2, or have no styles, yield a one-element list holding
                // the range unchanged.
                b0.j_2.k(arrayOf(range))
            }
            23 -> {
                val receiver = p1 as u3.y_2
                (receiver as u3.l_2).e(u3.u_2.z, Unit)
                Unit
            }
            24 -> {
                // Observers run in list order while the lock on l2.m_2.c is held, each receiving
                // p1; the size is read once, and an observer that throws stops the remaining
                // calls.
                synchronized(l2.m_2.c) {
                    val observers = l2.m_2.i as kotlin.collections.List<*>
                    val size = observers.size
                    for (index in 0 until size) {
                        (observers[index] as (Any?) -> Any?).invoke(p1)
                    }
                }
                Unit
            }
            25 -> {
                val value = p1 as l2.j_2
                l2.m_2.a
                Unit
            }
            26 -> {
                val context = p1 as Context
                // Asks for every activity that handles the PROCESS_TEXT action for text/plain,
                // with no extra query flags.
                val queryIntentActivities = context.packageManager.queryIntentActivities(Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain"), 0)
                val result = ArrayList<ResolveInfo>(queryIntentActivities.size)
                // keeps own activities and exported ones whose permission is granted
                for (element in queryIntentActivities) {
                    if (context.packageName == element.activityInfo.packageName) {
                        result.add(element)
                    } else {
                        val activityInfo: ActivityInfo = element.activityInfo
                        // Activities from other packages that are not exported are dropped.
                        if (activityInfo.exported) {
                            val permission = activityInfo.permission
                            if (permission != null) {
                                // A result of 0 is PackageManager.PERMISSION_GRANTED, so only
                                // activities whose required permission this app holds are kept.
                                if (context.checkSelfPermission(permission) == 0) {
                                    result.add(element)
                                }
                            } else {
                                result.add(element)
                            }
                        }
                    }
                }
                // Kept activities stay in the order the query returned them.
                result
            }
            // Needs an Iterable and returns a fresh iterator over it.
            27 -> (p1 as Iterable<*>).iterator()
            28 -> la.d_2.L.a(2147418112) + 65536
            else -> obj == null
        }
    }

    /**
     * Both secondary constructors ignore their arguments and fix kind to 4 or 0.
     */
    constructor(i: Int, q: e1.q_2) : this(4)

    constructor(e: j4.e_2) : this(0)
}
