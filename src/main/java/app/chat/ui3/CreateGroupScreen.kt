/*
 * Draws the group-creation form as a composable: a padded, scrolling column holding a title, a
 * subtitle, a photo button, name and description fields, a row of suggestion chips, the create
 * button, an optional status notice and a closing keys note. The editable values live in the
 * passed state holders. The photo button's content reads titleState, which holds a Uri rather than
 * text. The field and chip callbacks are built from the name and description states. The create
 * action receives the name, description and title states together with the session and focus
 * manager. Each callback is stored after it is built and reused on later passes, unless a value it
 * captures is reported as changed.
 */
package app.chat.ui3

import app.chat.task.ComposeRuntime as LayoutSupport
import y1.*
import b2.*
import android.net.Uri
import app.util.Helpers
import androidx.compose.ui.focus.FocusManager
import app.chat.ui3.LauncherCallback as LaunchAction
import app.chat.ui3.PhotoButtonContent as StateLabel
import app.chat.ui3.StateSetterLambda as StateUpdate
import app.chat.ui3.ValueAssigner as SetStateAction
import app.chat.ui3.ChatTask4 as CreateAction
import app.chat.ui3.AccountButtonContent as ButtonContent
import app.chat.ui3.ResourceDecodeFunction as SemanticsBlock
import com.lanledor.chat.kids.R

// La pantalla de creación: título, subtítulo, dos campos, sugerencias, el botón de crear y el aviso.
class CreateGroupScreen(
    val launcher: c.o_2,
    val errorText: String?,
    val warning: String,
    val enabled: Boolean,
    val viewState: UiState,
    val focusManager: FocusManager,
    val session: ChatSessionManager,
    val titleState: b2.l1_2<Uri?>,
    val nameState: b2.l1_2<String>,
    val descriptionState: b2.l1_2<String>,
    val members: List<String>
) : (b2.o_2, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: b2.o_2, changed: Int) {
        val s = viewState
        val busy = s.busy
        // Create is enabled only when there is no errorText, warning is non-empty, enabled is true
        // and the state is not busy. For example, errorText null, warning "x", enabled true and
        // busy false gives true; any errorText makes it false whatever the rest.
        val canCreate = errorText == null && warning.isNotEmpty() && enabled && !busy
        val notice = s.notice
        val ui = composer as b2.v
        // The whole form is emitted only when this check on the low bits of changed passes.
        // Otherwise the final else branch runs instead.
        if (ui.S(changed and 1, (changed and 3) != 2)) {
            val modifier = n2.p_2.a
            val outer = c1.f_2.e(c1.f_2.g(modifier))
            // gap is used for the column's padding, its child spacing, the modifier passed to
            // f_2.b and the create button's corner shape, so changing it moves all of them
            // together.
            val gap = 16f
            val columnModifier = ka.a_2.U(androidx.compose.foundation.layout.a_2.l(outer, 24f, gap), ka.a_2.Q(ui), true)
            val columnPolicy = c1.z_2.a(c1.l_2.h(gap), n2.c_2.W, ui, 6)
            // columnHash is compared with the stored value below and written only on the first
            // pass or when it differs.
            val columnHash = ui.T.hashCode()
            val columnLocals = ui.l()
            val columnMaterialized = n2.a_2.c(ui, columnModifier)
            val nodeFactory = m3.j_2.b
            // When S is true a new node comes from nodeFactory; otherwise p0 is called instead.
            // The row below repeats this same sequence.
            ui.f0()
            if (ui.S) {
                ui.k(nodeFactory)
            } else {
                ui.p0()
            }
            val setPolicy = m3.j_2.e
            b2.b_2.A(ui, setPolicy, columnPolicy)
            val setLocals = m3.j_2.d
            b2.b_2.A(ui, setLocals, columnLocals)
            val setHash = m3.j_2.f
            if (ui.S || ui.P() != columnHash) {
                LayoutSupport.updateKeyHash(columnHash, ui, columnHash, setHash)
            }
            val setModifier = m3.j_2.c
            b2.b_2.A(ui, setModifier, columnMaterialized)
            c1.f_2.b(ui, androidx.compose.foundation.layout.c_2.f(modifier, gap))
            val title = x.c_2.V(ui, R.string.create_title)
            val typography = y1.l9_2.a
            y1.g8_2.b(title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, (ui.j(typography) as y1.k9_2).d, ui, 0, 0,
                    131070)
            val subtitle = x.c_2.V(ui, R.string.create_subtitle)
            val subtitleStyle = (ui.j(typography) as y1.k9_2).j
            val colors = y1.h1_2.a
            y1.g8_2.b(subtitle, null, (ui.j(colors) as y1.g1_2).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, subtitleStyle, ui, 0, 0,
                    131066)
            val launcher = this.launcher
            val launcherChanged = ui.h(launcher)
            // LaunchAction(launcher, 4) is rebuilt only when launcher changed or nothing was
            // stored yet. Otherwise the stored instance is reused, so the photo button keeps a
            // stable callback.
            var onLaunch = ui.P()
            val empty = b2.n_2.a
            if (launcherChanged || onLaunch === empty) {
                onLaunch = LaunchAction(launcher, 4)
                ui.m0(onLaunch)
            }
            val titleState = this.titleState
            y1.x5_2.g(onLaunch as Function0<Unit>, null, false, k1.e_2.b(12f), null, null, null,
                    j2.k_2.e(-1085009284, StateLabel(titleState, 1), ui), ui, 805306368, 502)

            val nameState = this.nameState
            val nameValue = nameState.value
            val nameModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
            val nameKeyboard = l1.x0_2(2, 0, 6, 118)
            // The name callback is built only when the stored slot is empty. It is never rebuilt,
            // so it stays bound to the nameState it was first built with.
            var onNameChange = ui.P()
            if (onNameChange === empty) {
                onNameChange = StateUpdate(nameState as b2.l1_2<Any?>, 11)
                ui.m0(onNameChange)
            }
            y1.m5_2.b(nameValue, onNameChange as (String) -> Unit, nameModifier, false, null, CreateGroupSlots.nameLabel, null, null, null, null,
                    CreateGroupSlots.nameSupport, false, null, nameKeyboard, null, true, 0, 0, null, null, ui, 1573296, 12779904, 8220600)

            val descriptionState = this.descriptionState
            val descriptionValue = descriptionState.value
            val descriptionModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
            val descriptionKeyboard = l1.x0_2(0, 0, 7, 116)
            val errorText = this.errorText
            // hasError sets the description field's error flag. FieldMessage receives both warning
            // and errorText, so the supporting text can follow either.
            val hasError = errorText != null
            var onDescriptionChange = ui.P()
            if (onDescriptionChange === empty) {
                onDescriptionChange = StateUpdate(descriptionState as b2.l1_2<Any?>, 12)
                ui.m0(onDescriptionChange)
            }
            val warning = this.warning
            y1.m5_2.b(descriptionValue, onDescriptionChange as (String) -> Unit, descriptionModifier, false, null, CreateGroupSlots.descriptionLabel,
                    null, null, null, CreateGroupSlots.descriptionTrailing,
                    j2.k_2.e(2098816336, FieldMessage(warning, errorText), ui), hasError, null, descriptionKeyboard, null, true, 0, 0, null, null, ui,
                    1573296, 12779910, 8211384)
            // La advertencia se muestra solo cuando no hay error.
            if (warning.length > 0 && errorText == null) {
                // Each branch starts a b0 call with its own key and both share the p(false) below,
                // so every path makes one b0 call and one p call.
                ui.b0(-61805084)
                Helpers.warningText(warning, ui, 0)
            } else {
                ui.b0(-1922996524)
            }
            ui.p(false)

            val suggestionsTitle = x.c_2.V(ui, R.string.create_suggestions)
            val suggestionsStyle = (ui.j(typography) as y1.k9_2).n
            y1.g8_2.b(suggestionsTitle, null, (ui.j(colors) as y1.g1_2).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, suggestionsStyle, ui, 0, 0,
                    131066)
            // The suggestion chips sit in a row spaced 8 apart. The row reuses the nodeFactory,
            // policy, locals, hash and modifier setters taken for the column.
            val rowPolicy = c1.c1_2.a(c1.l_2.h(8f), n2.c_2.T, ui, 6)
            val rowHash = ui.T.hashCode()
            val rowLocals = ui.l()
            val rowMaterialized = n2.a_2.c(ui, modifier)
            ui.f0()
            if (ui.S) {
                ui.k(nodeFactory)
            } else {
                ui.p0()
            }
            b2.b_2.A(ui, setPolicy, rowPolicy)
            b2.b_2.A(ui, setLocals, rowLocals)
            if (ui.S || ui.P() != rowHash) {
                LayoutSupport.updateKeyHash(rowHash, ui, rowHash, setHash)
            }
            b2.b_2.A(ui, setModifier, rowMaterialized)
            ui.b0(2146920418)
            // Each entry of members becomes one chip. With an empty list no chip is drawn, but the
            // surrounding b0 and p calls still run.
            for (suggestion in members) {
                val suggestionChanged = ui.f(suggestion)
                var onPick = ui.P()
                // A chip's action is rebuilt when its suggestion changed or nothing was stored
                // yet. It is built from descriptionState and that suggestion, not from nameState.
                if (suggestionChanged || onPick === empty) {
                    onPick = SetStateAction(3, descriptionState, suggestion)
                    ui.m0(onPick)
                }
                y1.y0_2.b(onPick as Function0<Unit>, j2.k_2.e(-1312849891, TextSlot(suggestion, 16), ui), null, false, null, null, null,
                        null, ui, 48)
            }
            ui.p(false)
            ui.p(true)

            // The button fills the width with a height of 54.
            val buttonModifier = androidx.compose.foundation.layout.c_2.h(androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), 54f,
                    0.0f, 2)
            val buttonShape = k1.e_2.b(gap)
            val focusManager = this.focusManager
            val focusManagerChanged = ui.h(focusManager)
            val session = this.session
            // or, not ||, is used, so h is called on session even when focusManager already
            // changed. Both inputs are checked on every pass.
            val mustRebuild = focusManagerChanged or ui.h(session)
            var onCreate = ui.P()
            if (mustRebuild || onCreate === empty) {
                // CreateAction captures focusManager, session and all three state holders, so it
                // reads their current values when pressed, not the values at build time.
                val action = CreateAction(focusManager, session, nameState, descriptionState, titleState, 16)
                ui.m0(action)
                onCreate = action
            }
            y1.x5_2.b(onCreate as Function0<Unit>, buttonModifier, canCreate, buttonShape, null, null, null, null,
                    j2.k_2.e(-1643253954, ButtonContent(s, 3), ui), ui, 805306416, 496)

            // El aviso del estado solo se muestra cuando no está ocupado.
            if (!busy) {
                ui.b0(-61765474)
                if (notice == null) {
                    ui.b0(-1914729693)
                } else {
                    ui.b0(-1914729692)
                    // notice.text is cast to String; any other type throws ClassCastException
                    // here.
                    val noticeText = notice.text as String
                    val noticeColor = (ui.j(y1.h1_2.a) as y1.g1_2).w
                    val noticeStyle = (ui.j(y1.l9_2.a) as y1.k9_2).k
                    val noticeModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    // The semantics block takes no inputs, so it is built once and reused.
                    var semantics = ui.P()
                    if (semantics === empty) {
                        semantics = SemanticsBlock(23)
                        ui.m0(semantics)
                    }
                    y1.g8_2.b(noticeText, u3.n_2.b(noticeModifier, false, semantics as Function1<Any?, Unit>), noticeColor, 0L, null, null, 0L, null,
                            0L, 0, false, 0, 0, noticeStyle, ui, 0, 0, 131064)
                }
                ui.p(false)
            } else {
                ui.b0(-1922996524)
            }
            ui.p(false)
            // The keys note is drawn on every pass that reaches this point, whether or not the
            // state is busy.
            val keysNote = x.c_2.V(ui, R.string.create_keys_note)
            val noteStyle = (ui.j(y1.l9_2.a) as y1.k9_2).l
            y1.g8_2.b(keysNote, null, (ui.j(y1.h1_2.a) as y1.g1_2).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, noteStyle, ui, 0,
                    0, 131066)
            ui.p(true)
        } else {
            ui.V()
        }
    }
}
