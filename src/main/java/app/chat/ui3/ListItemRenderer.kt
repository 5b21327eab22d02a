/*
 * Emits one item of a lazy list, and kind chooses among five layouts: a rendered PDF page, a peer
 * row with avatar and two buttons, a clickable peer label, a peer row with a selection checkbox,
 * and an invite row with two buttons. The lazy index selects an entry of the shared items list,
 * and each kind casts source to a different type. Each branch folds in the change bits for scope
 * and index. It then either skips the item, or opens a replace group, emits row and column nodes
 * by hand, remembers per-item callbacks in slot order and closes every group it opened.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.chat.ui3

import app.theme.*
import y1.*
import b2.*
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import c1.LayoutWeightElement
import app.chat.task.ComposeRuntime
import app.chat.task.Composer
import app.chat.task.ComposerDefaults
import app.chat.task.ComposerImpl
import app.chat.task.MutableState
import app.chat.widgets.Buttons
import ia.b_2 as Lambda1
import ia.d_2 as Lambda2
import ia.f_2 as Lambda4
import app.theme.CheckboxHelper
import app.theme.EditionPalette as ColorScheme
import app.theme.ThemeColorsKey as ColorSchemeLocal
import y1.x5_2 as Dividers
import y1.g8_2 as Texts
import y1.k9_2 as Typography
import y1.l9_2 as TypographyLocal
import c1.l_2 as Arrangements
import c1.z_2 as ColumnLayout
import c1.c1_2 as RowLayout
import n2.c_2 as Alignments
import n2.a_2 as ComposedModifiers
import n2.p_2 as EmptyModifier
import app.ui.graphics.BitmapImage
import app.ui.image.Images
import app.ui.layout.ContentScales
import m3.j_2 as UiNodeSetters
import app.ui.util.Preconditions
import com.lanledor.chat.kids.R

/**
 * items and source are untyped because each kind reads them differently. A source of the wrong
 * type throws at its cast in every kind except 0, where the cast sits inside the try and only
 * leaves the page without an image.
 */
class ListItemRenderer(
    val items: List<*>,
    val source: Any?,
    val kind: Int
) : Lambda4<androidx.compose.foundation.lazy.a_2, Int, Composer, Int, Unit> {
    /**
     * Emits the item at index through composer. changed carries what the caller already knows
     * about whether scope and index changed.
     */
    override fun invoke(scope: androidx.compose.foundation.lazy.a_2, index: Int, composer: Composer, changed: Int) {
        // kind is fixed per instance, so a given renderer always takes the same branch; any value
        // other than 0 to 3 falls through to the invite layout.
        when (kind) {
            0 -> {
                // Bits de cambio de Compose para el scope y el índice.
                var dirty = changed
                // When the caller left the scope bits (mask 6) at zero, the composer is asked
                // directly: 4 means scope changed, 2 means unchanged.
                if ((changed and 6) == 0) {
                    dirty = changed or (if ((composer as ComposerImpl).changed(scope)) 4 else 2)
                }
                // The same pattern for index under mask 0x30: 32 means changed, 16 means
                // unchanged.
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if ((composer as ComposerImpl).changed(index)) 32 else 16)
                }
                val impl = composer as ComposerImpl
                // The body runs unless the masked bits equal exactly 146, that is scope unchanged
                // (2), index unchanged (16), bit 128 set and bit 1 clear. For example, changed = 0
                // with nothing new gives dirty = 18, which is not 146, so the item is still
                // emitted.
                if (impl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                    // Items here are page numbers, and the index picks an entry rather than a
                    // page, so a list [3, 7] shows pages 3 and 7.
                    val pageIndex = ((items as ArrayList<*>)[index] as Number).toInt()
                    impl.startReplaceGroup(10945814)
                    // The rendered image is remembered keyed on the page number, so recompositions
                    // reuse the bitmap and only a different page triggers a new render.
                    val pageChanged = impl.changed(pageIndex)
                    var cached = impl.rememberedValue()
                    // Empty means this slot was never written, which forces a render on the item's
                    // first composition.
                    if (pageChanged || cached === ComposerDefaults.Empty) {
                        var image: BitmapImage? = null
                        try {
                            val renderer = source as PdfRenderer
                            // Locks on the shared renderer because PdfRenderer allows only one
                            // open page at a time; use closes the page even when rendering throws.
                            synchronized(renderer) {
                                renderer.openPage(pageIndex).use { page ->
                                    // Ancho fijo de 1080 px, alto proporcional con tope de 4096 px.
                                    val height = (1080f * page.height / page.width).toInt()
                                    val bitmap = Bitmap.createBitmap(
                                        1080,
                                        if (height > 4096) 4096 else height,
                                        Bitmap.Config.ARGB_8888
                                    )
                                    // -1 is opaque white in ARGB; filling first gives the page a
                                    // white background instead of transparent pixels.
                                    bitmap.eraseColor(-1)
                                    // With a null clip and a null transform the page is scaled to
                                    // fill the whole bitmap, so a capped page is compressed
                                    // vertically. Mode 1 is the display render mode.
                                    page.render(bitmap, null, null, 1)
                                    image = BitmapImage(bitmap)
                                }
                            }
                        } catch (e: Exception) {
                            // Página que no se puede renderizar: no se muestra imagen.
                        }
                        // The result is remembered even when null, so a page that failed is not
                        // tried again until the page number changes.
                        impl.updateRememberedValue(image)
                        cached = image
                    }
                    val pageImage = cached as BitmapImage?
                    if (pageImage != null) {
                        // The image and no-image cases each open their own group, so switching
                        // between them does not reuse the other case's slots.
                        impl.startReplaceGroup(-1800738543)
                        // The text passed with the image formats the page label with pageIndex +
                        // 1, so page 0 is labeled as page 1.
                        Images.bitmapImage(
                            pageImage,
                            ResourceStrings.format(R.string.app_pagina_x, pageIndex + 1),
                            androidx.compose.foundation.layout.a_2.m(
                                androidx.compose.foundation.layout.c_2.d(EmptyModifier.INSTANCE, 1.0f),
                                0.0f, 2f, 1
                            ),
                            ContentScales.FillWidth, impl, 24960, 232
                        )
                    } else {
                        impl.startReplaceGroup(-2551525)
                    }
                    // The first end closes whichever inner group was opened; the second closes the
                    // page group opened with key 10945814.
                    impl.end(false)
                    impl.end(false)
                } else {
                    // Nothing relevant changed, so the composer skips the whole item and keeps its
                    // previous output.
                    impl.skipToGroupEnd()
                }
            }
            1 -> {
                // source is a two-argument callback handed to both buttons through PeerAction,
                // with selector 0 or 1.
                val onAction = source as Lambda2<*, *, *>
                var dirty = changed
                if ((changed and 6) == 0) {
                    dirty = changed or (if ((composer as ComposerImpl).changed(scope)) 4 else 2)
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if ((composer as ComposerImpl).changed(index)) 32 else 16)
                }
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                    val peer = items[index] as PeerView
                    impl.startReplaceGroup(686526547)
                    val rowModifier = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.layout.c_2.d(EmptyModifier.INSTANCE, 1.0f),
                        20f, 10f
                    )
                    // The row spaces its children 14 apart and centers them vertically; its node
                    // is emitted by hand below.
                    val rowPolicy = RowLayout.measurePolicy(
                        Arrangements.spacedBy(14f), Alignments.CenterVertically, impl, 54
                    )
                    val rowKeyHash = impl.compoundKeyHash.hashCode()
                    // The composition locals and the materialized modifier are captured before the
                    // node starts, then written to it through the setters.
                    val rowLocals = impl.currentCompositionLocalMap()
                    val rowMaterialized = ComposedModifiers.materialize(impl, rowModifier)
                    val constructor = UiNodeSetters.Constructor
                    // Begins the row node: a new node is created only while inserting, otherwise
                    // the existing one is reused, and the second end(true) below closes it.
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(constructor)
                    } else {
                        impl.useNode()
                    }
                    val setMeasurePolicy = UiNodeSetters.SetMeasurePolicy
                    ComposeRuntime.set(impl, setMeasurePolicy, rowPolicy)
                    val setLocals = UiNodeSetters.SetResolvedCompositionLocals
                    ComposeRuntime.set(impl, setLocals, rowLocals)
                    val setKeyHash = UiNodeSetters.SetCompositeKeyHash
                    // The composite key hash is written only on insertion or when the remembered
                    // hash differs, so unchanged recompositions skip that setter.
                    if (impl.inserting || impl.rememberedValue() != rowKeyHash) {
                        Helpers.setCompositeKeyHash(rowKeyHash, impl, rowKeyHash, setKeyHash)
                    }
                    val setModifier = UiNodeSetters.SetModifier
                    ComposeRuntime.set(impl, setModifier, rowMaterialized)
                    val name = peer.name
                    val isMine = peer.isMine
                    // The avatar comes first in the row, built from the peer's name and id.
                    Avatars.peerAvatar(name, null, false, peer.id, 0, impl, 0, 22)
                    if (!(1.0f > 0.0)) {
                        Preconditions.illegalArgument("invalid weight; must be greater than zero")
                    }
                    // Weight 1 with fill makes the column take the width left after the avatar and
                    // buttons, which pushes the buttons to the row's end.
                    val weight = LayoutWeightElement(1.0f, true)
                    val columnPolicy = ColumnLayout.measurePolicy(Arrangements.Top, Alignments.Start, impl, 0)
                    val columnKeyHash = impl.compoundKeyHash.hashCode()
                    val columnLocals = impl.currentCompositionLocalMap()
                    val columnMaterialized = ComposedModifiers.materialize(impl, weight)
                    // A second node nested in the row holds the name; it reuses the row's
                    // constructor and setters.
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(constructor)
                    } else {
                        impl.useNode()
                    }
                    ComposeRuntime.set(impl, setMeasurePolicy, columnPolicy)
                    ComposeRuntime.set(impl, setLocals, columnLocals)
                    if (impl.inserting || impl.rememberedValue() != columnKeyHash) {
                        Helpers.setCompositeKeyHash(columnKeyHash, impl, columnKeyHash, setKeyHash)
                    }
                    ComposeRuntime.set(impl, setModifier, columnMaterialized)
                    // The name is drawn with the body style read from the typography local.
                    Texts.text(
                        peer.name, null, 0L, 0L, null, null, 0L, null, 0L, 2, false, 1, 0,
                        (impl.consume(TypographyLocal.key) as Typography).bodyStyle, impl, 0, 24960, 110590
                    )
                    // Closes the column node; the buttons that follow belong to the row.
                    impl.end(true)
                    // Each button's action is remembered separately and rebuilt only when onAction
                    // or the peer changes. The two remember reads must stay in this order because
                    // slots are matched by position.
                    val firstChanged = impl.changed(onAction) or impl.changed(peer)
                    var firstAction = impl.rememberedValue()
                    if (firstChanged || firstAction === ComposerDefaults.Empty) {
                        firstAction = PeerAction(onAction, peer, 0)
                        impl.updateRememberedValue(firstAction)
                    }
                    // Both buttons are disabled for a peer with isMine set.
                    val enabled = !isMine
                    Buttons.button(
                        firstAction as Function0<*>, null, enabled, null, MenuItemKeys.primaryAction,
                        impl, 24576, 10
                    )
                    val secondChanged = impl.changed(onAction) or impl.changed(peer)
                    var secondAction = impl.rememberedValue()
                    if (secondChanged || secondAction === ComposerDefaults.Empty) {
                        secondAction = PeerAction(onAction, peer, 1)
                        impl.updateRememberedValue(secondAction)
                    }
                    Buttons.button(
                        secondAction as Function0<*>, null, enabled, null, MenuItemKeys.secondaryAction,
                        impl, 24576, 10
                    )
                    // Closes the row node; the divider is emitted after the row, still inside the
                    // item group.
                    impl.end(true)
                    Dividers.divider(
                        null, 0.0f, (impl.consume(ColorSchemeLocal.key) as ColorScheme).dividerColor, impl, 0, 3
                    )
                    // Closes the item group opened with key 686526547.
                    impl.end(false)
                } else {
                    impl.skipToGroupEnd()
                }
            }
            2 -> {
                // source is a one-argument selection callback bound to the tapped peer through
                // CallbackThunk.
                val onSelect = source as Lambda1<*, *>
                var dirty = changed
                if ((changed and 6) == 0) {
                    dirty = changed or (if ((composer as ComposerImpl).changed(scope)) 4 else 2)
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if ((composer as ComposerImpl).changed(index)) 32 else 16)
                }
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                    val peer = (items as ArrayList<*>)[index] as PeerView
                    impl.startReplaceGroup(624540667)
                    val name = peer.name
                    // Groups get a middle-dot separator and the localized group suffix; other
                    // peers show only the name.
                    val suffix = if (peer.isGroup) {
                        " \u00b7 ".concat(ResourceStrings.format(R.string.ms_sufijo_grupo))
                    } else {
                        ""
                    }
                    val label = Helpers.concat(name, suffix)
                    val style = (impl.consume(TypographyLocal.key) as Typography).bodyStyle
                    val fillWidth = androidx.compose.foundation.layout.c_2.d(EmptyModifier.INSTANCE, 1.0f)
                    // The click handler is rebuilt only when onSelect or the peer changes, and the
                    // whole full-width label is the click target.
                    val selectChanged = impl.changed(onSelect) or impl.changed(peer)
                    var onClick = impl.rememberedValue()
                    if (selectChanged || onClick === ComposerDefaults.Empty) {
                        onClick = CallbackThunk(2, onSelect, peer)
                        impl.updateRememberedValue(onClick)
                    }
                    Texts.text(
                        label,
                        androidx.compose.foundation.layout.a_2.m(
                            androidx.compose.foundation.a_2.e(fillWidth, false, null, onClick as Function0<*>, 15),
                            0.0f, 12f, 1
                        ),
                        0L, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, style, impl, 0, 24960, 110588
                    )
                    impl.end(false)
                } else {
                    impl.skipToGroupEnd()
                }
            }
            3 -> {
                // source is a state whose value is read as a set and checked for peer ids.
                val selected = source as MutableState<*>
                var dirty = changed
                if ((changed and 6) == 0) {
                    dirty = changed or (if ((composer as ComposerImpl).changed(scope)) 4 else 2)
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if ((composer as ComposerImpl).changed(index)) 32 else 16)
                }
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                    val peer = items[index] as PeerView
                    impl.startReplaceGroup(-1562180056)
                    val fillWidth = androidx.compose.foundation.layout.c_2.d(EmptyModifier.INSTANCE, 1.0f)
                    val peerChanged = impl.changed(peer)
                    var onClick = impl.rememberedValue()
                    // The row click handler is keyed only on peer; both it and the checkbox
                    // callback capture peer and selected.
                    if (peerChanged || onClick === ComposerDefaults.Empty) {
                        onClick = ToggleSetStateAction(peer, selected, 2)
                        impl.updateRememberedValue(onClick)
                    }
                    val clickable = androidx.compose.foundation.a_2.e(fillWidth, false, null, onClick as Function0<*>, 15)
                    val rowPolicy = RowLayout.measurePolicy(Arrangements.Start, Alignments.CenterVertically, impl, 48)
                    val rowKeyHash = impl.compoundKeyHash.hashCode()
                    val rowLocals = impl.currentCompositionLocalMap()
                    val rowMaterialized = ComposedModifiers.materialize(impl, clickable)
                    val constructor = UiNodeSetters.Constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(constructor)
                    } else {
                        impl.useNode()
                    }
                    ComposeRuntime.set(impl, UiNodeSetters.SetMeasurePolicy, rowPolicy)
                    ComposeRuntime.set(impl, UiNodeSetters.SetResolvedCompositionLocals, rowLocals)
                    val setKeyHash = UiNodeSetters.SetCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != rowKeyHash) {
                        Helpers.setCompositeKeyHash(rowKeyHash, impl, rowKeyHash, setKeyHash)
                    }
                    ComposeRuntime.set(impl, UiNodeSetters.SetModifier, rowMaterialized)
                    // checked is recomputed on every composition from whether the set contains the
                    // peer id, so the checkbox follows each new value of selected.
                    val checked = (selected.value as Set<*>).contains(peer.id)
                    val checkChanged = impl.changed(peer)
                    var onCheckedChange = impl.rememberedValue()
                    if (checkChanged || onCheckedChange === ComposerDefaults.Empty) {
                        onCheckedChange = ListCallbackLambda(10, peer, selected)
                        impl.updateRememberedValue(onCheckedChange)
                    }
                    CheckboxHelper.checkbox(checked, onCheckedChange as Lambda1<*, *>, null, false, null, impl, 0)
                    Texts.text(
                        peer.name, null, 0L, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null, impl, 0, 24960,
                        241662
                    )
                    // Closes the row node, then the item group opened with key -1562180056.
                    impl.end(true)
                    impl.end(false)
                } else {
                    impl.skipToGroupEnd()
                }
            }
            else -> {
                // source is the call controller shared by both invite buttons.
                val controller = source as CallController2
                var dirty = changed
                if ((changed and 6) == 0) {
                    dirty = changed or (if ((composer as ComposerImpl).changed(scope)) 4 else 2)
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if ((composer as ComposerImpl).changed(index)) 32 else 16)
                }
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                    // Items here are WaitingInfo entries, shown in a full-width row with its
                    // children centered vertically.
                    val invite = (items as ArrayList<*>)[index] as WaitingInfo
                    impl.startReplaceGroup(1229753523)
                    val rowModifier = androidx.compose.foundation.layout.a_2.m(
                        androidx.compose.foundation.layout.c_2.d(EmptyModifier.INSTANCE, 1.0f),
                        0.0f, 4f, 1
                    )
                    val rowPolicy = RowLayout.measurePolicy(Arrangements.Start, Alignments.CenterVertically, impl, 48)
                    val rowKeyHash = impl.compoundKeyHash.hashCode()
                    val rowLocals = impl.currentCompositionLocalMap()
                    val rowMaterialized = ComposedModifiers.materialize(impl, rowModifier)
                    val constructor = UiNodeSetters.Constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(constructor)
                    } else {
                        impl.useNode()
                    }
                    ComposeRuntime.set(impl, UiNodeSetters.SetMeasurePolicy, rowPolicy)
                    ComposeRuntime.set(impl, UiNodeSetters.SetResolvedCompositionLocals, rowLocals)
                    val setKeyHash = UiNodeSetters.SetCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != rowKeyHash) {
                        Helpers.setCompositeKeyHash(rowKeyHash, impl, rowKeyHash, setKeyHash)
                    }
                    ComposeRuntime.set(impl, UiNodeSetters.SetModifier, rowMaterialized)
                    // A null displayName falls back to the localized guest label.
                    var name = invite.displayName
                    if (name == null) {
                        name = ResourceStrings.format(R.string.mt_invitado)
                    }
                    if (!(1.0f > 0.0)) {
                        Preconditions.illegalArgument("invalid weight; must be greater than zero")
                    }
                    // The name takes weight 1, so the two buttons sit at the right edge of the
                    // row.
                    Texts.text(
                        name, LayoutWeightElement(1.0f, true), 0L, 0L, null, null, 0L, null, 0L, 2, false,
                        1, 0, null, impl, 0, 24960, 241660
                    )
                    // changedInstance compares the controller by identity, while invite goes
                    // through changed; each action is rebuilt when either of them differs.
                    val firstChanged = impl.changedInstance(controller) or impl.changed(invite)
                    var firstAction = impl.rememberedValue()
                    if (firstChanged || firstAction === ComposerDefaults.Empty) {
                        // Both actions wrap the same controller and invite and differ only by the
                        // selector, 0 or 1.
                        firstAction = WaitingAction(controller, invite, 0)
                        impl.updateRememberedValue(firstAction)
                    }
                    Buttons.button(
                        firstAction as Function0<*>, null, false, null, InviteLabels.primaryAction, impl, 24576, 14
                    )
                    val secondChanged = impl.changedInstance(controller) or impl.changed(invite)
                    var secondAction = impl.rememberedValue()
                    if (secondChanged || secondAction === ComposerDefaults.Empty) {
                        secondAction = WaitingAction(controller, invite, 1)
                        impl.updateRememberedValue(secondAction)
                    }
                    Buttons.button(
                        secondAction as Function0<*>, null, false, null, InviteLabels.secondaryAction, impl, 24576, 14
                    )
                    // Closes the row node, then the item group opened with key 1229753523.
                    impl.end(true)
                    impl.end(false)
                } else {
                    impl.skipToGroupEnd()
                }
            }
        }
    }
}
