/*
 * Acts as one two-argument function whose behaviour is picked by kind on each call. Kinds 0 to 24
 * treat the arguments as a b2.v and an Int flag value: when b2.v.S accepts the pair derived from
 * the flags, they pass a string from a string resource to y1.g8_2.b, and otherwise they call
 * b2.v.V. Kinds 25 and 28 compute a value from a PeerView or from an AppTheme and a Boolean, kinds
 * 26 and 27 use the same flag test, and every other kind casts its arguments and returns Unit.
 * Passing the wrong argument types for the chosen kind fails a cast with ClassCastException.
 */
package app.chat.ui3

import t2.*
import y1.*
import b2.*
import app.theme.AppTheme
import com.lanledor.chat.kids.R

/** Composable text lambdas and small value lambdas, selected by kind. */
class IndexedFunction(val kind: Int) : Function2<Any?, Any?, Any?> {

    /**
     * Only kind reaches the primary constructor, so an instance built this way behaves exactly
     * like IndexedFunction(kind).
     */
    constructor(codec: RecordCodec, kind: Int) : this(kind)

    /**
     * Kinds are tested one after another and each branch returns, so the first matching kind
     * decides the result and only kinds outside 0 to 28 reach the code at the end.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Kind 0 is the pattern that every text kind through 23 repeats: cast p1 to b2.v and p2 to
        // Int, test the flags, then either call y1.g8_2.b with a label or call V.
        if (kind == 0) {
            val composer = p1 as b2.v
            val changed = p2 as Int
            // S receives the lowest bit of changed and whether its two lowest bits differ from 2:
            // changed = 2 gives (0, false), changed = 3 gives (1, true), and changed = 0 gives (0,
            // true).
            if (composer.S(changed and 1, (changed and 3) != 2)) {
                val par = AppText.appContext
                // The label is looked up through AppText.getString at the moment of the call, and
                // every other argument is a fixed literal shared by kinds 0 to 23.
                y1.g8_2.b(AppText.getString(R.string.org_salir), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
            } else {
                // When S rejects the pair, y1.g8_2.b is not called for this kind; V runs instead
                // and the branch still returns Unit.
                composer.V()
            }
            // Returning Unit satisfies the Any? result of Function2; callers of the text kinds
            // receive no other value.
            return Unit
        }
        if (kind == 1) {
            val composer = p1 as b2.v
            val changed = p2 as Int
            if (composer.S(changed and 1, (changed and 3) != 2)) {
                val par = AppText.appContext
                y1.g8_2.b(AppText.getString(R.string.org_invitar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
            } else {
                composer.V()
            }
            return Unit
        }
        if (kind == 2) {
            val composer = p1 as b2.v
            val changed = p2 as Int
            if (composer.S(changed and 1, (changed and 3) != 2)) {
                val par = AppText.appContext
                y1.g8_2.b(AppText.getString(R.string.org_alias), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
            } else {
                composer.V()
            }
            return Unit
        }
        if (kind == 3) {
            val composer = p1 as b2.v
            val changed = p2 as Int
            if (composer.S(changed and 1, (changed and 3) != 2)) {
                val par = AppText.appContext
                // Kind 3 uses the same org_departamento resource as kinds 4 and 8, so editing that
                // string changes all three.
                y1.g8_2.b(AppText.getString(R.string.org_departamento), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
            } else {
                composer.V()
            }
            return Unit
        }
        if (kind == 4) {
            val composer = p1 as b2.v
            val changed = p2 as Int
            if (composer.S(changed and 1, (changed and 3) != 2)) {
                val par = AppText.appContext
                // Identical to kind 3 except for the kind number it matches.
                y1.g8_2.b(AppText.getString(R.string.org_departamento), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
            } else {
                composer.V()
            }
            return Unit
        }
        if (kind == 5) {
            val composer = p1 as b2.v
            val changed = p2 as Int
            if (composer.S(changed and 1, (changed and 3) != 2)) {
                val par = AppText.appContext
                y1.g8_2.b(AppText.getString(R.string.org_dar_baja), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
            } else {
                composer.V()
            }
            return Unit
        }
        if (kind == 6) {
            val composer = p1 as b2.v
            val changed = p2 as Int
            if (composer.S(changed and 1, (changed and 3) != 2)) {
                val par = AppText.appContext
                y1.g8_2.b(AppText.getString(R.string.org_nuevo_canal), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
            } else {
                composer.V()
            }
            return Unit
        }
        if (kind == 7) {
            val composer = p1 as b2.v
            val changed = p2 as Int
            if (composer.S(changed and 1, (changed and 3) != 2)) {
                val par = AppText.appContext
                y1.g8_2.b(AppText.getString(R.string.org_nombre_canal), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
            } else {
                composer.V()
            }
            return Unit
        }
        if (kind == 8) {
            val composer = p1 as b2.v
            val changed = p2 as Int
            if (composer.S(changed and 1, (changed and 3) != 2)) {
                val par = AppText.appContext
                y1.g8_2.b(AppText.getString(R.string.org_departamento), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
            } else {
                composer.V()
            }
            return Unit
        }
        if (kind == 9) {
            val composer = p1 as b2.v
            val changed = p2 as Int
            if (composer.S(changed and 1, (changed and 3) != 2)) {
                val par = AppText.appContext
                y1.g8_2.b(AppText.getString(R.string.org_crear), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
            } else {
                composer.V()
            }
            return Unit
        }
        if (kind == 10) {
            val composer = p1 as b2.v
            val changed = p2 as Int
            if (composer.S(changed and 1, (changed and 3) != 2)) {
                val par = AppText.appContext
                y1.g8_2.b(AppText.getString(R.string.org_nombre), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
            } else {
                composer.V()
            }
            return Unit
        }
        if (kind == 11) {
            val composer = p1 as b2.v
            val changed = p2 as Int
            if (composer.S(changed and 1, (changed and 3) != 2)) {
                val par = AppText.appContext
                y1.g8_2.b(AppText.getString(R.string.org_buscar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
            } else {
                composer.V()
            }
            return Unit
        }
        if (kind == 12) {
            val composer = p1 as b2.v
            val changed = p2 as Int
            if (composer.S(changed and 1, (changed and 3) != 2)) {
                val par = AppText.appContext
                y1.g8_2.b(AppText.getString(R.string.org_retencion), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
            } else {
                composer.V()
            }
            return Unit
        }
        if (kind == 13) {
            val composer = p1 as b2.v
            val changed = p2 as Int
            if (composer.S(changed and 1, (changed and 3) != 2)) {
                // From kind 13 on, the text comes from x.c_2.V, which is given the b2.v as well as
                // the resource id, instead of from AppText.getString.
                y1.g8_2.b(x.c_2.V(composer, R.string.pl_mensual), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
            } else {
                composer.V()
            }
            return Unit
        }
        if (kind == 14) {
            val composer = p1 as b2.v
            val changed = p2 as Int
            if (composer.S(changed and 1, (changed and 3) != 2)) {
                y1.g8_2.b(x.c_2.V(composer, R.string.pl_anual), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
            } else {
                composer.V()
            }
            return Unit
        }
        if (kind == 15) {
            val composer = p1 as b2.v
            val changed = p2 as Int
            if (composer.S(changed and 1, (changed and 3) != 2)) {
                y1.g8_2.b(x.c_2.V(composer, R.string.pc_correo_opcional), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
            } else {
                composer.V()
            }
            return Unit
        }
        if (kind == 16) {
            val composer = p1 as b2.v
            val changed = p2 as Int
            if (composer.S(changed and 1, (changed and 3) != 2)) {
                y1.g8_2.b(x.c_2.V(composer, R.string.pl_canjear_titulo), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
            } else {
                composer.V()
            }
            return Unit
        }
        if (kind == 17) {
            val composer = p1 as b2.v
            val changed = p2 as Int
            if (composer.S(changed and 1, (changed and 3) != 2)) {
                y1.g8_2.b(x.c_2.V(composer, R.string.pl_codigo_ejemplo), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
            } else {
                composer.V()
            }
            return Unit
        }
        if (kind == 18) {
            val composer = p1 as b2.v
            val changed = p2 as Int
            if (composer.S(changed and 1, (changed and 3) != 2)) {
                y1.g8_2.b(x.c_2.V(composer, R.string.plus_titulo), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
            } else {
                composer.V()
            }
            return Unit
        }
        if (kind == 19) {
            val composer = p1 as b2.v
            val changed = p2 as Int
            if (composer.S(changed and 1, (changed and 3) != 2)) {
                y1.g8_2.b(x.c_2.V(composer, R.string.plus_detalle), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
            } else {
                composer.V()
            }
            return Unit
        }
        if (kind == 20) {
            val composer = p1 as b2.v
            val changed = p2 as Int
            if (composer.S(changed and 1, (changed and 3) != 2)) {
                // Kind 20 repeats kind 13 with pl_mensual, and kind 21 repeats kind 14 with
                // pl_anual.
                y1.g8_2.b(x.c_2.V(composer, R.string.pl_mensual), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
            } else {
                composer.V()
            }
            return Unit
        }
        if (kind == 21) {
            val composer = p1 as b2.v
            val changed = p2 as Int
            if (composer.S(changed and 1, (changed and 3) != 2)) {
                y1.g8_2.b(x.c_2.V(composer, R.string.pl_anual), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
            } else {
                composer.V()
            }
            return Unit
        }
        if (kind == 22) {
            val composer = p1 as b2.v
            val changed = p2 as Int
            if (composer.S(changed and 1, (changed and 3) != 2)) {
                // Kinds 16, 22 and 23 all use pl_canjear_titulo.
                y1.g8_2.b(x.c_2.V(composer, R.string.pl_canjear_titulo), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
            } else {
                composer.V()
            }
            return Unit
        }
        if (kind == 23) {
            val composer = p1 as b2.v
            val changed = p2 as Int
            if (composer.S(changed and 1, (changed and 3) != 2)) {
                y1.g8_2.b(x.c_2.V(composer, R.string.pl_canjear_titulo), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
            } else {
                composer.V()
            }
            return Unit
        }
        if (kind == 24) {
            val composer = p1 as b2.v
            val changed = p2 as Int
            if (composer.S(changed and 1, (changed and 3) != 2)) {
                val t = x.c_2.V(composer, R.string.pl_web_como)
                // Only kind 24 reads an extra value through composer.j with y1.l9_2.a and casts it
                // to y1.k9_2; the cast throws if that value has any other type.
                val typo = composer.j(y1.l9_2.a) as y1.k9_2
                // Unlike the other text kinds, this call passes a value built with 16f as its
                // second argument and typo.k near the end, with 48 and 131068 in the places where
                // the others pass 0 and 262142.
                y1.g8_2.b(t, androidx.compose.foundation.layout.a_2.k(n2.p_2.a, 16f), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, typo.k, composer, 48, 0, 131068)
            } else {
                composer.V()
            }
            return Unit
        }
        // Kind 25 returns the account of the PeerView passed as p2, and p1 must still be an Int
        // for its cast to succeed.
        if (kind == 25) { val index = p1 as Int; val m = p2 as PeerView; return (m.account) }
        if (kind == 26) {
            val composer = p1 as b2.v
            val changed = p2 as Int
            if (composer.S(changed and 1, (changed and 3) != 2)) {
                throw NullPointerException()
            }
            // When S rejects the pair, kinds 26 and 27 call V and return Unit just as the text
            // kinds do.
            composer.V()
            return Unit
        }
        if (kind == 27) {
            val composer = p1 as b2.v
            val changed = p2 as Int
            if (composer.S(changed and 1, (changed and 3) != 2)) {
                throw NullPointerException()
            }
            composer.V()
            return Unit
        }
        // Kind 28 formats ms_tema_x with the theme's displayName and adds a suffix of ", " plus
        // ms_elegido only when p2 is true; with false the suffix is empty, and concatStrings
        // receives the formatted text and that empty suffix.
        if (kind == 28) { val t = p1 as AppTheme; val s = p2 as Boolean; val name = t.displayName(); val sel = if (s) ", ${AppText.getString(R.string.ms_elegido)}" else ""; return (ChatUtils.concatStrings(AppText.getString(R.string.ms_tema_x, name), sel)) }
        // Every kind not handled above arrives here, so p1 must be an Int and p2 a t2.a_2 or a
        // cast throws before anything else runs.
        val index = p1 as Int
        val value = p2 as t2.a_2
        val local = AppLocals.compositionLocal
        // AppLocals.compositionLocal is read first, and Unit is returned whatever values the
        // arguments held.
        return Unit
    }
}
