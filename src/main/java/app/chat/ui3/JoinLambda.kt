/*
 * Implements one two-argument callback whose behaviour is chosen by mode. Each constructor fixes
 * the mode and fills the same eight generic slots, and invoke casts them back by position. Mode 0
 * draws either a per-contact yes/no list or an alias form with suggestion chips, depending on
 * whether primaryState holds 1. Mode 1 clears primaryState and hands a JoinRequest to
 * Launchers.launch. Any other mode draws the submit button, disabled while busy or while the alias
 * is blank. Handlers such as ChoiceToggle, SuggestionPick and FormSubmitAction are rebuilt only
 * when their inputs report a change.
 */
package app.chat.ui3

import y1.*
import b2.*
import app.chat.task.name
import android.content.Context
import androidx.compose.foundation.layout.LayoutWeightElement
import app.chat.model.ChatModel
import app.theme.ComposeUtils
import com.lanledor.chat.kids.R

/**
 * Two-argument callback shared by three call sites: mode 0 renders the alias form body,
 * mode 1 handles a join result, any other mode renders the submit button.
 */
class JoinLambda private constructor(
    val mode: Int,
    val target: Any?,
    val key: Any?,
    val action: Any?,
    val primaryState: b2.l1_2<Any?>,
    val secondaryState: b2.l1_2<Any?>,
    val extra: Any?,
    val extra2: Any?,
) : ia.d_2<Any?, Any?, Any?> {

    /**
     * Mode 2: chat goes to target, model to key, onDone to action, busyState to primaryState,
     * aliasState to secondaryState, and the third and fourth states to extra and extra2.
     */
    constructor(
        busyState: b2.l1_2<Any?>,
        aliasState: b2.l1_2<Any?>,
        thirdState: b2.l1_2<Any?>,
        fourthState: b2.l1_2<Any?>,
        onDone: () -> Unit,
        chat: ChatSessionManager,
        model: ChatModel,
    ) : this(2, chat, model, onDone, busyState, aliasState, thirdState, fourthState)

    /**
     * Mode 1: onDone goes to target, code to key, chat to action, dialogState to primaryState,
     * resultState to secondaryState, launcher to extra and context to extra2.
     */
    constructor(
        dialogState: b2.l1_2<Any?>,
        onDone: () -> Unit,
        chat: ChatSessionManager,
        code: String?,
        launcher: c.o_2,
        context: Context,
        resultState: b2.l1_2<Any?>,
    ) : this(1, onDone, code, chat, dialogState, resultState, launcher, context)

    /**
     * Mode 0: stepState becomes primaryState and chooses which form is drawn, aliasState becomes
     * secondaryState, and choices and suggestions go to extra and extra2.
     */
    constructor(
        contactsState: ContactsState,
        errorText: String?,
        notice: String,
        stepState: b2.l1_2<Any?>,
        choices: l2.t_2<String, Boolean>,
        aliasState: b2.l1_2<Any?>,
        suggestions: List<String>,
    ) : this(0, contactsState, errorText, notice, stepState, aliasState, choices, suggestions)

    /**
     * In mode 0 and the default mode, p0 is the composer and p1 the changed-bit mask. In mode 1
     * they are the join index and a Boolean flag that go into JoinRequest. Every path returns
     * Unit.
     */
    override fun invoke(
        p0: Any?,
        p1: Any?
    ): Any {
        // This is the sentinel compared against composer.P(). When P() returns it, the handler
        // below is built and passed to composer.m0; otherwise the value from P() is reused.
        val empty = b2.n_2.a
        when (mode) {
            0 -> {
                val contactsState = target as ContactsState
                val errorText = key as String?
                val notice = action as String
                val choices = extra as l2.t_2<String, Boolean>
                val suggestions = extra2 as List<String>
                val composer = p0 as b2.v
                val changed = p1 as Int
                // The second argument is true unless the low two bits of changed equal 2. For
                // example, changed = 2 gives false, while changed = 0 or 1 gives true. When S
                // returns false, only composer.V() runs.
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val scrollState = ka.a_2.Q(composer)
                    val modifierCompanion = n2.p_2.a
                    val scrollModifier = ka.a_2.U(modifierCompanion, scrollState, true)
                    val columnPolicy = c1.z_2.a(c1.l_2.h(10f), n2.c_2.W, composer, 6)
                    val columnKeyHash = composer.T.hashCode()
                    val columnLocals = composer.l()
                    val columnMaterialized = n2.a_2.c(composer, scrollModifier)
                    val constructor = m3.j_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy = m3.j_2.e
                    b2.b_2.A(composer, setMeasurePolicy, columnPolicy)
                    val setLocals = m3.j_2.d
                    b2.b_2.A(composer, setLocals, columnLocals)
                    val setKeyHash = m3.j_2.f
                    if (composer.S || composer.P() != columnKeyHash) {
                        CompositeKeys.update(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier = m3.j_2.c
                    b2.b_2.A(composer, setModifier, columnMaterialized)
                    // Only the exact value 1 shows the contact list; any other number shows the
                    // alias form. A non-Number value makes this cast throw.
                    if ((primaryState.value as Number).toInt() == 1) {
                        // One row per contact with a no/yes choice.
                        composer.b0(1809986384)
                        y1.g8_2.b(
                            AppStrings.get(R.string.ms_quieres_quitar_alguien_antes), null, 0L, 0L, null, null, 0L,
                            null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
                        )
                        // Each contact gets its own row, set up with the same node sequence as the
                        // outer column and ended by p(true). An empty contact list leaves only the
                        // title text.
                        for (contact in contactsState.contacts) {
                            val rowPolicy = c1.c1_2.a(c1.l_2.h(8f), n2.c_2.U, composer, 54)
                            val rowKeyHash = composer.T.hashCode()
                            val rowLocals = composer.l()
                            val rowMaterialized = n2.a_2.c(composer, modifierCompanion)
                            composer.f0()
                            if (composer.S) {
                                composer.k(m3.j_2.b)
                            } else {
                                composer.p0()
                            }
                            b2.b_2.A(composer, m3.j_2.e, rowPolicy)
                            b2.b_2.A(composer, m3.j_2.d, rowLocals)
                            if (composer.S || composer.P() != rowKeyHash) {
                                CompositeKeys.update(rowKeyHash, composer, rowKeyHash, m3.j_2.f)
                            }
                            b2.b_2.A(composer, m3.j_2.c, rowMaterialized)
                            val name = contact.name
                            val id = contact.id
                            if (!(1.0f > 0.0)) {
                                d1.a_2.a("invalid weight; must be greater than zero")
                            }
                            y1.g8_2.b(
                                name, LayoutWeightElement(1.0f, true), 0L, 0L, null, null, 0L, null, 0L, 2,
                                false, 1, 0, null, composer, 0, 24960, 241660
                            )
                            // A contact whose id maps to neither true nor false, for example null,
                            // has both No and Yes unselected.
                            val isNo = choices.get(id) == false
                            // ChoiceToggle mode 0 is attached to No and mode 1 to Yes. Each is
                            // rebuilt only when composer.f(contact) reports true or P() returns
                            // the sentinel.
                            val contactChanged = composer.f(contact)
                            var onNo = composer.P()
                            if (contactChanged || onNo == empty) {
                                onNo = ChoiceToggle(choices, contact, 0)
                                composer.m0(onNo)
                            }
                            y1.y0_2.e(isNo, onNo as () -> Unit, FormLabels.noLabel, null, false, null, null, null, null, composer, 384)
                            val isYes = choices.get(id) == true
                            val contactChangedAgain = composer.f(contact)
                            var onYes = composer.P()
                            if (contactChangedAgain || onYes == empty) {
                                onYes = ChoiceToggle(choices, contact, 1)
                                composer.m0(onYes)
                            }
                            y1.y0_2.e(isYes, onYes as () -> Unit, FormLabels.yesLabel, null, false, null, null, null, null, composer, 384)
                            composer.p(true)
                        }
                        composer.p(false)
                    } else {
                        // Alias field, optional notice and suggestion chips.
                        composer.b0(1810816223)
                        val aliasHelp = x.c_2.V(composer, R.string.alias_help)
                        val typography = y1.l9_2.a
                        val helpStyle = (composer.j(typography) as y1.k9_2).l
                        val colors = y1.h1_2.a
                        y1.g8_2.b(
                            aliasHelp, null, (composer.j(colors) as y1.g1_2).s, 0L, null, null, 0L, null, 0L, 0,
                            false, 0, 0, helpStyle, composer, 0, 0, 131066
                        )
                        // secondaryState must hold a String here. The same state is also handed to
                        // l1.m_2 and to every SuggestionPick.
                        val alias = secondaryState.value as String
                        val hasError = errorText != null
                        val keyboardOptions = l1.x0_2(0, 0, 0, 124)
                        var onAliasChange = composer.P()
                        // There is no change check here. The handler is built only when P()
                        // returns the sentinel; otherwise the stored value is reused.
                        if (onAliasChange == empty) {
                            onAliasChange = l1.m_2(secondaryState, 17)
                            composer.m0(onAliasChange)
                        }
                        y1.m5_2.b(
                            alias, onAliasChange as ia.b_2<Any?, Any?>, null, false, null, FormLabels.aliasLabel, null, null, null,
                            FormLabels.aliasHint, j2.k_2.e(1419728880, TextContent(errorText, 1), composer), hasError,
                            null, keyboardOptions, null, true, 0, 0, null, null, composer, 1572912, 12779910, 8211388
                        )
                        // The notice appears only when it is non-empty and there is no error, so
                        // an error text wins. Each branch calls b0 with its own key, and both
                        // reach the single p(false) below.
                        if (notice.length > 0 && errorText == null) {
                            composer.b0(612623217)
                            FieldError.Render(notice, composer, 0)
                        } else {
                            composer.b0(1609795111)
                        }
                        composer.p(false)
                        val suggestionsTitle = AppStrings.get(R.string.ms_sugerencias_privacidad_alta)
                        val titleStyle = (composer.j(typography) as y1.k9_2).n
                        y1.g8_2.b(
                            suggestionsTitle, null, (composer.j(colors) as y1.g1_2).s, 0L, null, null, 0L, null, 0L, 0,
                            false, 0, 0, titleStyle, composer, 0, 0, 131066
                        )
                        // Chips share one row with 8f spacing. With an empty suggestions list, the
                        // row is still emitted but holds no chips.
                        val rowPolicy = c1.c1_2.a(c1.l_2.h(8f), n2.c_2.T, composer, 6)
                        val rowKeyHash = composer.T.hashCode()
                        val rowLocals = composer.l()
                        val rowMaterialized = n2.a_2.c(composer, modifierCompanion)
                        composer.f0()
                        if (composer.S) {
                            composer.k(constructor)
                        } else {
                            composer.p0()
                        }
                        b2.b_2.A(composer, setMeasurePolicy, rowPolicy)
                        b2.b_2.A(composer, setLocals, rowLocals)
                        if (composer.S || composer.P() != rowKeyHash) {
                            CompositeKeys.update(rowKeyHash, composer, rowKeyHash, setKeyHash)
                        }
                        b2.b_2.A(composer, setModifier, rowMaterialized)
                        composer.b0(-1303060050)
                        for (suggestion in suggestions) {
                            // The suggestion string is both the value captured by SuggestionPick
                            // and the chip's text.
                            val suggestionChanged = composer.f(suggestion)
                            var onPick = composer.P()
                            if (suggestionChanged || onPick == empty) {
                                onPick = SuggestionPick(0, secondaryState, suggestion)
                                composer.m0(onPick)
                            }
                            y1.y0_2.b(
                                onPick as () -> Unit, j2.k_2.e(-113627930, TextContent(suggestion, 2), composer), null,
                                false, null, null, null, null, composer, 48
                            )
                        }
                        // These three calls match, in order, the b0 before the loop, the row begun
                        // at rowPolicy, and the b0 of the alias branch. The column is matched by
                        // p(true) after the if/else.
                        composer.p(false)
                        composer.p(true)
                        composer.p(false)
                    }
                    composer.p(true)
                } else {
                    composer.V()
                }
                return Unit
            }

            1 -> {
                val onDone = target as () -> Unit
                val chat = action as ChatSessionManager
                val code = key as String?
                val launcher = extra as c.o_2
                val context = extra2 as Context
                val index = p0 as Int
                val flag = p1 as Boolean
                // primaryState, the dialog state, is set to false before the launch begins.
                primaryState.value = false
                // resultState goes in as secondaryState, alongside a JoinRequest that bundles the
                // index, the optional code, onDone, chat and the flag.
                Launchers.launch(launcher, context, secondaryState, JoinRequest(index, code, onDone, chat, flag))
                return Unit
            }

            else -> {
                val chat = target as ChatSessionManager
                val model = key as ChatModel
                val onDone = action as () -> Unit
                val thirdState = extra as b2.l1_2<Any?>
                val fourthState = extra2 as b2.l1_2<Any?>
                val composer = p0 as b2.v
                val changed = p1 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    var enabled = true
                    val busy = primaryState.value as Boolean
                    // The button is disabled while primaryState (busy) is true or the alias is
                    // blank. For example, "" or three spaces both count as blank.
                    if (busy || (secondaryState.value as String).isBlank()) {
                        enabled = false
                    }
                    // chat is checked with composer.h, and model and onDone with composer.f. Any
                    // change among them, or the sentinel from P(), rebuilds FormSubmitAction with
                    // all seven values.
                    val changedArgs = composer.h(chat) or composer.f(model) or composer.f(onDone)
                    var onSubmit = composer.P()
                    if (changedArgs || onSubmit == empty) {
                        val submit = FormSubmitAction(primaryState, secondaryState, thirdState, fourthState, onDone, chat, model)
                        composer.m0(submit)
                        onSubmit = submit
                    }
                    // The enabled flag goes into the third argument; the handler is passed either
                    // way.
                    ComposeUtils.ButtonPress(onSubmit as () -> Unit, null, enabled, null, ChatSurface.FORM_CONTENT, composer, 24576, 10)
                } else {
                    composer.V()
                }
                return Unit
            }
        }
    }

}
