@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
/*
 * Acts as one two-argument callback whose behavior is picked by caseId. primary and secondary are
 * the values captured when the instance is built, and p1 and p2 are the arguments supplied at call
 * time, each cast to whatever the chosen case expects. Most cases hand a Composer to a render
 * function along with the two captured values. Cases 3, 4 and 6 emit UI directly, and first use
 * the flags in p2 to ask the Composer whether they must run or can skip their group. Case 0 writes
 * into a map and case 8 fills a text-field menu.
 */
package app.chat.ui3

import app.chat.task.ComposeRuntime as SharedUtils
import y1.*
import b2.*
import android.content.Context
import app.call.Catalog
import call.PlayableAudio
import com.lanledor.chat.kids.R
import controls.IconButtons
import controls.MenuActions
import font.Weight
import geometry.PackedPoint
import input.ActionHandler
import c1.z_2 as ColumnPolicies
import c1.l_2 as Spacings
import y1.x5_2 as Buttons
import material.EffectSlot
import material.ItemSlot
import material.Palette
import material.SlotEffect
import material.SlotStore
import material.StoreSlot
import y1.g8_2 as TextViews
import y1.k9_2 as TypeScale
import y1.l9_2 as TypeScaleLocal
import menu.MenuBuilder
import m3.j_2 as NodeOps
import records.ItemRecord
import res.StringLookup
import app.chat.task.ComposeRuntime
import app.chat.task.Composer
import app.chat.task.ComposerImpl as Composer2
import app.chat.task.ComposerDefaults
import app.chat.task.MutableState
import k1.e_2 as CornerShapes
import sheets.PreviewContent
import sheets.PreviewSheet
import tasks.TaskScope
import text.PackedRange
import text.Ranges
import textfield.EditorSelection
import textfield.FieldMenus
import textfield.HandleViews
import ui.Alignments
import ui.UiModifier
import n2.p_2 as UiModifierRoot
import n2.a_2 as UiModifiers

/**
 * caseId fixes the branch for the life of the instance. primary and secondary have no fixed type,
 * so they must match what that branch casts them to, or invoke throws ClassCastException.
 */
internal class CallViewCallback(
    @JvmField val caseId: Int,
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
) : Function2<Any?, Any?, Any?> {
    // The leading value is not used; the case is taken from the last argument.
    constructor(
        ignored: Int,
        primary: Any?,
        secondary: Any?,
        caseId: Int,
    ) : this(caseId, primary, secondary)

    /**
     * p1 is a Composer in every branch except 0 and 8. p2 is read only in branches 0, 3, 4, 6 and
     * 8.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any {
        when (caseId) {
            0 -> {
                val store = primary as HashMap<Any?, Any?>
                val recompute =
                    secondary as MutableState<Any?>
                val key = p1 as Int
                // Each call replaces whatever point was stored under this key, so a duplicate key
                // keeps only the latest value. The stored point combines the incoming point with
                // the state's value at the moment of the call, not at the time the callback was
                // built.
                store[key] =
                    PackedPoint(PackedPoint.combine((p2 as PackedPoint).packed, (recompute.value as PackedPoint).packed))
            }
            1 -> {
                val catalog = primary as Catalog
                val onPick = secondary as Function1<Any?, Any?>
                val c =
                    p1 as Composer
                PersonSummaryList(catalog, onPick, c, ComposeRuntime.updateChangedFlags(57))
            }
            2 -> {
                val day = primary as PlayableAudio
                val onPick = secondary as Function1<Any?, Any?>
                val c =
                    p1 as Composer
                showItemList(day, onPick, c, ComposeRuntime.updateChangedFlags(49))
            }
            3 -> {
                val onPick = primary as Function1<Any?, Any?>
                val label = secondary as String
                val c =
                    p1 as Composer2
                val flags = p2 as Int
                // Kotlin's infix and binds tighter than !=, so the second argument is (flags and
                // 3) != 2. It is false for flags 2 and true for flags 0 or 3, while the first
                // argument is the low bit alone. When shouldExecute returns false, the branch
                // skips its group instead of emitting the button again.
                if (c.shouldExecute(flags and 1, flags and 3 != 2)) {
                    val changed = c.changed(onPick) or c.changed(label)
                    var handler = c.rememberedValue()
                    // The click handler is rebuilt only when onPick or label differ from the last
                    // composition, or when nothing has been remembered yet. Otherwise the same
                    // PendingCall instance is reused, so the icon button keeps receiving an
                    // identical lambda.
                    if (changed || handler === ComposerDefaults.Empty) {
                        handler = PendingCall(onPick, label, 1)
                        c.updateRememberedValue(handler)
                    }
                    IconButtons.iconButton(
                        handler as () -> Unit,
                        null,
                        false,
                        null,
                        ComposableLambdas.iconButtonContent,
                        c,
                        24576,
                        14,
                    )
                } else {
                    c.skipToGroupEnd()
                }
            }
            4 -> {
                val first = primary as ShopOrder
                val rowY = secondary as MutableState<Any?>
                val c =
                    p1 as Composer2
                val flags = p2 as Int
                if (c.shouldExecute(flags and 1, flags and 3 != 2)) {
                    val modifier =
                        androidx.compose.foundation.layout.a_2.k(
                            UiModifierRoot.instance,
                            16,
                        )
                    val policy =
                        ColumnPolicies.measurePolicy(
                            Spacings.spacedBy(6),
                            Alignments.horizontal,
                            c,
                            6,
                        )
                    val currentCompositeKeyHash = c.compoundKeyHash.hashCode()
                    val pop = c.compositionLocalMap()
                    val composed =
                        UiModifiers.materialize(c, modifier)
                    val factory = NodeOps.constructor
                    // The node must be started, then either created on first insertion or reused
                    // afterwards, before any property is set. The setters below run inside that
                    // window, and endNode closes it after the children are emitted.
                    c.startNode()
                    if (c.inserting) {
                        c.createNode(factory)
                    } else {
                        c.useNode()
                    }
                    ComposeRuntime.set(
                        c,
                        NodeOps.setMeasurePolicy,
                        policy,
                    )
                    ComposeRuntime.set(
                        c,
                        NodeOps.setLocalMap,
                        pop,
                    )
                    val keyHashSetter = NodeOps.setKeyHash
                    // The key hash is written only for a new node or when the remembered value
                    // differs from the current hash, so an unchanged hash causes no update.
                    if (c.inserting ||
                        c.rememberedValue() != currentCompositeKeyHash
                    ) {
                        SharedUtils.applyKeyHash(
                            currentCompositeKeyHash,
                            c,
                            currentCompositeKeyHash,
                            keyHashSetter,
                        )
                    }
                    ComposeRuntime.set(
                        c,
                        NodeOps.setModifier,
                        composed,
                    )
                    // The resource string is formatted with the order's reference as its only
                    // argument.
                    val string =
                        StringLookup.resolve(
                            R.string.pc_pedido_pendiente,
                            arrayOf(first.reference),
                            c,
                        )
                    TextViews.text(
                        string,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        (c.consume(TypeScaleLocal.key) as TypeScale).statusStyle,
                        c,
                        0,
                        0,
                        131070,
                    )
                    // Unlike the handler in branch 3, this one has no change check. It is created
                    // once, on first composition, and then kept together with the rowY state
                    // object it captured at that time.
                    var onClick = c.rememberedValue()
                    if (onClick === ComposerDefaults.Empty) {
                        onClick = StateAction(rowY, 0)
                        c.updateRememberedValue(onClick)
                    }
                    Buttons.button(
                        onClick as () -> Unit,
                        null,
                        false,
                        CornerShapes.rounded(12),
                        null,
                        null,
                        null,
                        ComposableLambdas.buttonContent,
                        c,
                        805306374,
                        502,
                    )
                    // The text and the button emitted above become children of this column node,
                    // spaced by 6 under the measure policy set earlier.
                    c.endNode(true)
                } else {
                    c.skipToGroupEnd()
                }
            }
            5 -> {
                val onOpenChat = primary as Function1<Any?, Any?>
                val onView = secondary as Function1<Any?, Any?>
                val c =
                    p1 as Composer
                ComposeCallView(onOpenChat, onView, c, ComposeRuntime.updateChangedFlags(1))
            }
            6 -> {
                val theme = primary as Palette
                val text = secondary as String
                val c =
                    p1 as Composer2
                val flags = p2 as Int
                // This uses the same skip check as branch 3. The label takes the type scale's
                // label style, a strong weight and the palette's text color.
                if (c.shouldExecute(flags and 1, flags and 3 != 2)) {
                    val style = (c.consume(TypeScaleLocal.key) as TypeScale).labelStyle
                    val weight = Weight.strong
                    val color = theme.textColor
                    TextViews.text(
                        text,
                        androidx.compose.foundation.layout.a_2.l(
                            UiModifierRoot.instance,
                            14,
                            8,
                        ),
                        color,
                        0L,
                        weight,
                        null,
                        0L,
                        null,
                        0L,
                        2,
                        false,
                        2,
                        0,
                        style,
                        c,
                        1572912,
                        24960,
                        110520,
                    )
                } else {
                    c.skipToGroupEnd()
                }
            }
            7 -> {
                val modifier = primary as UiModifier
                val onFlashUnread = secondary as ActionHandler
                val c =
                    p1 as Composer
                HandleViews.render(modifier, onFlashUnread, c, ComposeRuntime.updateChangedFlags(49))
            }
            8 -> {
                val model = primary as EditorSelection
                val setDraftFromNet = secondary as TaskScope
                val appendTail = p1 as MenuBuilder
                val proxy = p2 as Context
                // The active flag, the current text and the selection are read once here, so the
                // menu reflects the model as it stands when this call runs. commit stays null when
                // there is no current text.
                val isActive = model.activeState.value as Boolean
                val risk = model.currentText()
                val commit =
                    if (risk != null) {
                        risk.text
                    } else {
                        null
                    }
                val retainedLimit = model.range
                val reveal =
                    if (retainedLimit != null) {
                        // The selection is packed into one Long, with the start in the upper 32
                        // bits and the end in the lower 32. Each half is mapped through offsetMap
                        // and the two results are packed again. For example, a token of (3 shl 32)
                        // or 7 maps offsets 3 and 7 separately. With no range, reveal is null.
                        val token = retainedLimit.packed
                        val visibleRowCount = model.offsetMap
                        PackedRange(
                            Ranges.pack(
                                visibleRowCount.map((token shr 32).toInt()),
                                visibleRowCount.map((token and 4294967295L).toInt()),
                            ),
                        )
                    } else {
                        null
                    }
                // The menu receives the state read above, plus a MenuActions built from the same
                // model, scope and context.
                FieldMenus.build(
                    appendTail,
                    proxy,
                    isActive,
                    commit,
                    reveal,
                    model.menuConfig,
                    MenuActions(
                        model,
                        setDraftFromNet,
                        proxy,
                        3,
                    ),
                )
            }
            9 -> {
                val previewState = primary as PreviewContent
                val sheet = secondary as PreviewSheet
                val c =
                    p1 as Composer
                previewState.render(sheet, c, ComposeRuntime.updateChangedFlags(1))
            }
            10 -> {
                val prefetcher = primary as ItemSlot
                val item = secondary as ItemRecord
                val editor =
                    p1 as Composer
                prefetcher.render(item, editor, ComposeRuntime.updateChangedFlags(1))
            }
            11 -> {
                val controller = primary as StoreSlot
                val store =
                    secondary as SlotStore
                val c =
                    p1 as Composer
                controller.render(store, c, ComposeRuntime.updateChangedFlags(1))
            }
            else -> {
                val builder = primary as EffectSlot
                val effect = secondary as SlotEffect
                val c =
                    p1 as Composer
                builder.render(effect, c, ComposeRuntime.updateChangedFlags(1))
            }
        }
        // Every branch returns Unit, so a caller cannot tell the branches apart by the result.
        return Unit
    }
}
