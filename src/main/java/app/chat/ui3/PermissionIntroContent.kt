/*
 * Draws the permission introduction: a padded outer container holding a weighted inner part,
 * followed by a confirm button and a cancel button. The inner part holds the title, an intro that
 * names appName, and one tinted, rounded row per entry of items. Both containers are emitted the
 * same way: measure policy, locals, key hash, then modifier. Each is closed by its own
 * composer.p(true). Confirm is enabled only while isGranted is false.
 */
package app.chat.ui3

import app.chat.task.ComposeRuntime as ComposeHelpers
import y1.*
import b2.*
import c1.LayoutWeightElement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.AppButtons
import app.chat.ui3.ButtonContent as PermissionFooterContent
import com.lanledor.chat.kids.R

class PermissionIntroContent(
    val isGranted: Boolean,
    val colors: y1.g1_2,
    val onConfirm: () -> Unit,
    val onCancel: () -> Unit,
    val appName: String,
    val items: ArrayList<Pair<AppPermission, Boolean>>,
    val tint: Long,
    val showCaption: Boolean,
) : (Composer, Int) -> Unit {
    override fun invoke(rawComposer: Composer, changed: Int) {
        val composer = rawComposer as b2.v
        // When this check fails, nothing is drawn and composer.V() runs instead.
        if (composer.S(changed and 1, (changed and 3) != 2)) {
            val modifier = Modifier
            val filled = c1.f_2.g(modifier)
            val spacing = 20f
            // The same 20f value pads the outer container, sizes the spacer above the title and
            // shapes each permission row.
            val padded = androidx.compose.foundation.layout.a_2.l(filled, spacing, 16f)
            val arrangement = c1.l_2.c
            val alignment = n2.c_2.W
            val outerPolicy = c1.z_2.a(arrangement, alignment, composer, 0)
            val outerKeyHash = composer.T.hashCode()
            val outerLocals = composer.l()
            val outerModifier = n2.a_2.c(composer, padded)
            val constructor = m3.j_2.b
            composer.f0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.p0()
            }
            val setMeasurePolicy = m3.j_2.e
            b2.b_2.A(composer, setMeasurePolicy, outerPolicy)
            val setLocals = m3.j_2.d
            b2.b_2.A(composer, setLocals, outerLocals)
            val setKeyHash = m3.j_2.f
            // The stored key hash is rewritten only on the S path or when it differs from the
            // current one. The inner container repeats this with its own hash.
            if (composer.S || composer.P() != outerKeyHash) {
                ComposeHelpers.updateKeyHash(outerKeyHash, composer, outerKeyHash, setKeyHash)
            }
            val setModifier = m3.j_2.c
            b2.b_2.A(composer, setModifier, outerModifier)
            if (!(1.0f > 0.0)) {
                d1.a_2.a("invalid weight; must be greater than zero")
            }
            // Weight 1 with fill on lets the inner part take the space its unweighted siblings
            // leave.
            val scrolling = ka.a_2.U(LayoutWeightElement(1.0f, true), ka.a_2.Q(composer), true)
            // The inner container passes 14f where the outer one uses c1.l_2.c.
            val innerPolicy = c1.z_2.a(c1.l_2.h(14f), alignment, composer, 6)
            val innerKeyHash = composer.T.hashCode()
            val innerLocals = composer.l()
            val innerModifier = n2.a_2.c(composer, scrolling)
            composer.f0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.p0()
            }
            b2.b_2.A(composer, setMeasurePolicy, innerPolicy)
            b2.b_2.A(composer, setLocals, innerLocals)
            if (composer.S || composer.P() != innerKeyHash) {
                ComposeHelpers.updateKeyHash(innerKeyHash, composer, innerKeyHash, setKeyHash)
            }
            b2.b_2.A(composer, setModifier, innerModifier)
            c1.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, spacing))
            val title = AppContext.getString(R.string.app_permisos)
            val typography = y1.l9_2.a
            val titleStyle = (composer.j(typography) as y1.k9_2).c
            val scheme = colors
            y1.g8_2.b(title, null, scheme.o, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 131066)
            // perm_intro is formatted with appName.
            val intro = AppContext.getString(R.string.perm_intro, appName)
            val introStyle = (composer.j(typography) as y1.k9_2).j
            y1.g8_2.b(intro, null, scheme.s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, introStyle, composer, 0, 0, 131066)
            c1.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, 4f))
            composer.b0(1270310596)
            val list = items
            val size = list.size
            // An empty items list draws no rows, leaving only the 4f and 8f spacers between the
            // intro and the buttons.
            for (i in 0 until size) {
                val entry = list[i]
                val permission = entry.first
                val granted = entry.second
                val shape = k1.e_2.b(spacing)
                val rowModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                // Each row gets the color scheme, its permission, its granted flag and mode 1. All
                // rows share the same tint and shape value.
                val rowContent = j2.k_2.e(-951377782, PermissionRowContent(scheme, permission, granted, 1), composer)
                y1.w7_2.a(rowModifier, shape, tint, 0L, 0.0f, 0.0f, null, rowContent, composer, 12582918, 120)
            }
            composer.p(false)
            c1.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, 8f))
            // Pairs with the inner container's opening, so the buttons that follow sit in the
            // outer container after the weighted part.
            composer.p(true)
            val enabled = !isGranted
            val buttonColors = y1.y_2.a(scheme.a, scheme.b, composer)
            // Both buttons take full width and differ in the value given next to it: 58f here and
            // 48f for cancel.
            val confirmModifier = androidx.compose.foundation.layout.c_2.h(
                androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), 58f,
                0.0f, 2
            )
            val confirmShape = k1.e_2.a(50)
            val confirmContent = PermissionLambdas.confirmButtonContent
            y1.x5_2.b(onConfirm, confirmModifier, enabled, confirmShape, buttonColors, null, null, null, confirmContent, composer, 805306416, 480)
            val cancelModifier = androidx.compose.foundation.layout.c_2.h(
                androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), 48f,
                0.0f, 2
            )
            // The cancel content is built from the scheme and showCaption.
            val cancelContent = j2.k_2.e(-706478527, PermissionFooterContent(0, scheme, showCaption), composer)
            AppButtons.secondaryButton(onCancel, cancelModifier, false, null, cancelContent, composer, 24624, 12)
            // Pairs with the outer container's opening.
            composer.p(true)
        } else {
            composer.V()
        }
    }
}
