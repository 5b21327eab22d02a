/*
 * Turns one callback value into a write on the caller's state holder, with kind choosing how the
 * value is checked, filtered or limited first. Most text kinds hand the string, a limit and the
 * holder to Helpers.setLimited. Other kinds write directly, skip nulls, or delegate to
 * CallComposables.setShown.
 */
package app.chat.ui3

import k3.*
import t2.*
import android.net.Uri
import app.call.Catalog
import app.call.Order as ShopRecord
import app.util.Helpers

/**
 * Each kind first casts p1 to one type, so a value of the wrong type throws ClassCastException.
 * This holds even for kinds 0 and 2, which ignore the Boolean they cast.
 */
class StateSetterLambda(
    val state: b2.l1_2<Any?>,
    val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                p1 as Boolean
                CallComposables.setShown(state, false)
                return
            }
            1 -> {
                p1 as String
                // Keeps only the characters '0' through '9', so "12-34 ab" becomes "1234", which
                // is then passed with 8 to qa.j_2.Q0.
                val digits = StringBuilder()
                for (ch in p1) {
                    if (ch in '0'..'9') digits.append(ch)
                }
                state.value = qa.j_2.Q0(8, digits.toString())
                return
            }
            2 -> {
                p1 as Boolean
                CallComposables.setShown(state, false)
                return
            }
            3 -> {
                p1 as String
                // The limits passed to setLimited vary by kind: 64, 500, 80, 50, 22, 40, 60, 254
                // and 32.
                Helpers.setLimited(p1, "it", p1, 64, state)
                return
            }
            4 -> {
                p1 as String
                state.value = p1
                return
            }
            5 -> {
                p1 as ByteArray
                state.value = p1
                return
            }
            6 -> {
                p1 as Boolean
                state.value = p1
                return
            }
            7 -> {
                p1 as String
                Helpers.setLimited(p1, "it", p1, 500, state)
                return
            }
            8 -> {
                val coordinates = p1 as k3.w_2
                val position = coordinates.c(0L)
                state.value = t2.a_2(position)
                return
            }
            9 -> {
                p1 as String
                Helpers.setLimited(p1, "it", p1, 80, state)
                return
            }
            10 -> {
                p1 as String
                Helpers.setLimited(p1, "it", p1, 80, state)
                return
            }
            11 -> {
                p1 as String
                Helpers.setLimited(p1, "it", p1, 50, state)
                return
            }
            12 -> {
                p1 as String
                Helpers.setLimited(p1, "it", p1, 22, state)
                return
            }
            13 -> {
                // A null Uri leaves the state unchanged, as a null record does in kind 26, whereas
                // kind 25 writes null through.
                val uri = p1 as Uri?
                if (uri != null) state.value = uri
                return
            }
            14 -> {
                p1 as String
                // Unlike the setLimited kinds, this one tests the length directly: an 80-character
                // string is stored, while an 81-character one leaves the previous value.
                if (p1.length <= 80) state.value = p1
                return
            }
            15 -> {
                p1 as String
                Helpers.setLimited(p1, "it", p1, 40, state)
                return
            }
            16 -> {
                p1 as String
                Helpers.setLimited(p1, "it", p1, 40, state)
                return
            }
            17 -> {
                p1 as String
                Helpers.setLimited(p1, "it", p1, 60, state)
                return
            }
            18 -> {
                p1 as Boolean
                state.value = p1
                return
            }
            19 -> {
                p1 as String
                Helpers.setLimited(p1, "it", p1, 60, state)
                return
            }
            20 -> {
                p1 as String
                Helpers.setLimited(p1, "it", p1, 60, state)
                return
            }
            21 -> {
                p1 as Boolean
                state.value = p1
                return
            }
            22 -> {
                p1 as String
                Helpers.setLimited(p1, "it", p1, 60, state)
                return
            }
            23 -> {
                p1 as Boolean
                state.value = p1
                return
            }
            24 -> {
                p1 as String
                Helpers.setLimited(p1, "it", p1, 254, state)
                return
            }
            25 -> {
                state.value = p1 as Catalog?
                return
            }
            26 -> {
                val shopRecord = p1 as ShopRecord?
                if (shopRecord != null) state.value = shopRecord
                return
            }
            27 -> {
                // A null p1 throws here, because the cast to PlansView is non-null.
                state.value = p1 as PlansView
                return
            }
            28 -> {
                p1 as String
                Helpers.setLimited(p1, "it", p1, 32, state)
                return
            }
            else -> {
                // Every kind above 28, and any negative kind, lands here and needs a non-null
                // PurchasePreset.
                state.value = p1 as PurchasePreset
                return
            }
        }
    }
}
