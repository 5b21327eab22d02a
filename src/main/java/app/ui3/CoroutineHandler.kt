/*
 * Bundles many small callbacks into one Function1 whose integer tag picks the body to run. The
 * three constructor values are that body's inputs, and the invoke argument carries what the caller
 * passes in. The bodies fall into groups: effect setups that register something and return a
 * disposer object, lazy-list builders that add items to a LazyListScope, result handlers that
 * write MutableState and submit work to ChatSessionManager, and text-field logic that draws
 * highlights, merges style ranges, applies edits and runs key commands with undo and redo. Each
 * body casts first, second and third to the types it expects, so the creator must supply values
 * that match the tag; a mismatch fails with ClassCastException only when invoke runs. Tags 19 to
 * 28 forward to private methods, and any tag outside 0 to 28 builds the wallpaper list.
 */
package app.ui3

import android.app.RemoteAction
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.PowerManager
import androidx.core.content.FileProvider
import androidx.lifecycle.LifecycleOwner
import app.activity.CallHandle
import app.cydeno.ObserverAction
import app.dispatch2.CameraHandle
import app.capture.CameraSession
import app.capture.CaptureResult
import app.call.FrameCapturer
import app.capture.MessageRecord
import app.call.VideoFrameView
import app.chat.task.DisposableEffectScope
import app.chat.task.FrameCounter
import app.chat.task.IntState
import app.chat.task.IntStateHolder
import app.chat.task.MutableValue as MutableState
import app.chat.task.RefreshTask
import app.chat.task.RecomposerEvent
import app.chat.ui3.ValueMapper
import app.chat.ui3.AccountInfo
import app.chat.ui3.AccountRef
import app.chat.ui3.AppText
import app.chat.ui3.Attachment
import app.chat.ui3.CallTitleContent
import app.chat.ui3.CatalogItemContent
import app.chat.ui3.ChatActionTask
import app.chat.ui3.ChatSessionManager
import app.chat.ui3.ConstraintsLambda
import app.chat.ui3.EffectDisposer
import app.chat.ui3.EmojiPrefs
import app.chat.ui3.FamilyCodec
import app.chat.ui3.FileTypes
import app.chat.ui3.FileUtils
import app.chat.ui3.FrameSink
import app.chat.ui3.ItemCatalog
import app.chat.ui3.ItemLambda
import app.chat.ui3.KeyProvider
import app.chat.ui3.KeySelector
import app.chat.ui3.ListCallbackLambda
import app.chat.ui3.ListIndexAction
import app.chat.ui3.ListIndexGetter
import app.chat.ui3.ListItemContent
import app.chat.ui3.ListItemRenderer
import app.chat.ui3.MediaActions
import app.chat.ui3.Meeting
import app.chat.ui3.ParticipantList
import app.chat.ui3.PeerView
import app.chat.ui3.ResultCallback
import app.chat.ui3.SettingsTask
import app.chat.ui3.StateHelpers
import app.chat.ui3.StaticContent
import app.chat.ui3.UiState
import app.chat.ui3.VerifyLinks
import app.chat.ui3.VideoFrameForwarder
import app.chat.ui3.WallpaperKey
import j2.f_2 as LambdaWrapper
import app.feedback.FeedbackController
import app.geometry.RectMath
import app.graphics.Color
import app.graphics.ShadowStyle
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.graphics.draw.FillStyle
import app.history.EditNode
import app.lambdas.ComposeLambda
import app.menu.ClassificationItem
import app.menu.MenuAction
import app.menu.MenuController
import app.menu.MenuSeparator
import app.menu.MenuState
import app.menu.builder.DividerEntry
import app.menu.builder.MenuBuilder
import app.power.PowerSaveReceiver
import app.tasks.ResponseMapper
import app.text.CommitTextCommand
import app.text.InputSession
import app.text.OffsetMapper
import app.text.SelectionState
import app.text.edit.Filter
import app.text.layout.StyleRange
import androidx.compose.ui.text.TextRange
import app.text.layout.TextSpanStyle
import app.text.selection.TextEditController
import app.text.style.NoForeground
import app.text.style.TextDecoration
import app.textfield.KeyCommand
import app.textfield.KeyCommandMappings
import app.textfield.KeyInputHandler
import app.bridge.StateSetter
import app.textfield.TextFieldState
import androidx.compose.foundation.lazy.LazyListScope
import app.widgets.MascotPainter
import com.lanledor.chat.kids.R
import java.security.MessageDigest
import kotlin.jvm.internal.Ref
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoTrack

/**
 * Callback shared by many screens. The [tag] selects which body runs; [first],
 * [second] and [third] carry the values it works on.
 */
@Suppress("UNCHECKED_CAST")
class CoroutineHandler(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val tag: Int,
) : Function1<Any?, Any?> {

    /**
     * Secondary constructor fixed to tag 14. It stores text in first, map in second and handler in
     * third, the same slots the tag 14 branch reads as selected key, extra value and callback.
     * Passing arguments in another order would swap the extra value and the callback.
     */
    constructor(text: String, handler: kotlin.jvm.functions.Function1<Any?, Any?>, map: Map<*, *>) : this(
        text, map, handler, 14
    )

    /**
     * Expects a two-argument callback, an AccountInfo and a MutableState, and a Boolean argument.
     * The state is set to false before the callback runs, so anything the callback reads from that
     * state already sees false. The callback then receives the account id and the Boolean, in that
     * order.
     */
    private fun onToggleResult(value: Any?): Any? {
        val onResult = first as kotlin.jvm.functions.Function2<Any?, Any?, Any?>
        val account = second as AccountInfo
        val state = third as MutableState
        val flag = value as Boolean
        state.setValue(false)
        onResult.invoke(account.id, flag)
        return Unit
    }

    /**
     * Calls MediaActions.createCaptureFile only when the argument is true. A false result leaves
     * the state untouched and does nothing else. A null or non-Boolean argument throws at the
     * cast.
     */
    private fun onPermissionResult(value: Any?): Any? {
        val context = first as Context
        val launcher = second as CallHandle
        val state = third as MutableState
        if (value as Boolean) {
            MediaActions.createCaptureFile(context, launcher, state)
        }
        return Unit
    }

    /**
     * On true, starts recording with the camera and both states. On false, only the state held in
     * third is set to true, so a denial is visible only through that flag and the state in second
     * is not touched.
     */
    private fun onCallPermissionResult(value: Any?): Any? {
        val camera = first as CameraHandle
        val stateA = second as MutableState
        val stateB = third as MutableState
        if (value as Boolean) {
            MediaActions.startRecording(camera, stateA, stateB)
        } else {
            stateB.setValue(true)
        }
        return Unit
    }

    /**
     * Fills a lazy list in two sections. Recent entries come first, but only when the recent list
     * is non-empty. In that case a header item keyed "recent" is added, then one item per recent
     * entry, then the static contacts header keyed "contacts". The contacts section is always
     * added, so an empty recent list yields only contact rows without either header.
     */
    private fun buildContactList(value: Any?): Any? {
        val state = first as UiState
        val chat = second as ChatSessionManager
        val onClick = third as kotlin.jvm.functions.Function1<Any?, Any?>
        val scope = value as LazyListScope
        val recent = state.recent
        if (recent.isNotEmpty()) {
            val headerLambda = ComposeLambda(9, chat)
            scope.item("recent", content = LambdaWrapper(1400070442, headerLambda, true))
            val size = recent.size
            val keyFn = ListIndexAction(6, recent)
            val itemFn = ListItemContent(recent, state, onClick, 0)
            // Recent rows pass null in the slot where the contacts call below passes a
            // ListCallbackLambda, so only the contacts section gets that extra function.
            scope.items(size, null, keyFn, LambdaWrapper(2039820996, itemFn, true))
            scope.item("contacts", content = StaticContent.contactsHeader)
        }
        val contacts = state.contacts
        val keyLambda = ItemLambda(14)
        val size = contacts.size
        val keyFn = ListCallbackLambda(4, keyLambda, contacts)
        val keyFn2 = ListIndexAction(5, contacts)
        val itemFn = ListItemRenderer(contacts, onClick, 1)
        // Contact rows are built from the same onClick callback as the recent rows, so a tap in
        // either section reaches the same handler.
        scope.items(size, keyFn, keyFn2, LambdaWrapper(802480018, itemFn, true))
        return Unit
    }

    /**
     * Checks whether the phone number extracted from an incoming text matches the user's own
     * number. The own number is first normalized and then accepted only if VerifyLinks.pattern.d
     * passes. If it fails, or no number can be extracted from the text, the result stays false.
     * Both numbers are encoded as UTF-8 bytes before comparison, so they must match byte for byte
     * after normalization. The busy flag is cleared in every path.
     */
    private fun verifyOwnNumber(value: Any?): Any? {
        val ownNumber = first as String
        val matched = second as MutableState
        val busy = third as MutableState
        val text = value as String
        var normalized: String? = VerifyLinks.normalize(ownNumber)
        // A normalized number that fails the pattern is dropped to null here, which forces the
        // result to false below without parsing the text at all.
        if (!VerifyLinks.pattern.d(normalized)) {
            normalized = null
        }
        var result = false
        if (normalized != null) {
            val parsed = VerifyLinks.extractNumber(text)
            if (parsed != null) {
                val charset = Charsets.UTF_8
                val bytes = normalized.toByteArray(charset)
                val otherBytes = parsed.toByteArray(charset)
                // constant-time comparison
                result = MessageDigest.isEqual(bytes, otherBytes)
            }
        }
        // The match state is written before busy is cleared, so the result is already in place
        // when the busy flag drops.
        matched.setValue(result)
        busy.setValue(false)
        return Unit
    }

    /**
     * Builds the call participant list. The requests part is added only while info.active is true:
     * an optional header when there is at least one request, one row per request, and an extra
     * item built from the meeting when there are two or more requests. The footer and one row per
     * entry are always added. A final item built from info, meeting and state closes the list only
     * while active. For example, with active true and one request, the list holds header, request
     * row, footer, entries and the closing item, but not the two-or-more item.
     */
    private fun buildRequestList(value: Any?): Any? {
        val info = first as ParticipantList
        val meeting = second as Meeting
        val state = third as MutableState
        val scope = value as LazyListScope
        val active = info.active
        val items = info.requests
        // The header needs both conditions, so an active list with no requests shows no header
        // even though the requests loop below still runs with size zero.
        if (active && items.isNotEmpty()) {
            val header = CallTitleContent(info, 1)
            scope.item(content = LambdaWrapper(-1287356570, header, true))
        }
        if (active) {
            val keyLambda = ItemLambda(22)
            val size = items.size
            val keyFn = ListCallbackLambda(14, keyLambda, items)
            val keyFn2 = ListIndexGetter(items, 3)
            val itemFn = ListItemRenderer(items, meeting, 4)
            scope.items(size, keyFn, keyFn2, LambdaWrapper(802480018, itemFn, true))
        }
        // Requires at least two requests; with exactly one request this item is skipped.
        if (active && items.size >= 2) {
            val lambda = ComposeLambda(10, meeting)
            scope.item(content = LambdaWrapper(1152682478, lambda, true))
        }
        // Added regardless of active, so even an inactive list always ends its top part with this
        // footer before the entries.
        val footer = CallTitleContent(info, 2)
        scope.item(content = LambdaWrapper(1950598625, footer, true))
        val entries = info.entries
        val keyLambda = ItemLambda(17)
        val size = entries.size
        val keyFn = ListCallbackLambda(15, keyLambda, entries)
        val keyFn2 = ListIndexGetter(entries, 4)
        val itemFn = ListItemContent(entries, info, meeting, 3)
        scope.items(size, keyFn, keyFn2, LambdaWrapper(802480018, itemFn, true))
        if (active) {
            val guard = ConstraintsLambda(info, meeting, state, 0)
            scope.item(content = LambdaWrapper(667737229, guard, true))
        }
        return Unit
    }

    /**
     * Adds an ObserverAction bound to both states to the owner's lifecycle. It returns an
     * EffectDisposer built from the same owner and observer, so the caller must keep and later run
     * that disposer to detach the observer.
     */
    private fun registerLifecycleObserver(value: Any?): Any? {
        val owner = first as LifecycleOwner
        val state = second as MutableState
        val otherState = third as MutableState
        val observer = ObserverAction(1, state, otherState)
        owner.lifecycle.addObserver(observer)
        return EffectDisposer(6, owner, observer)
    }

    /**
     * Ignores a null Uri, which is the result when nothing was picked. For a real Uri it sets the
     * first state to true before submitting the task. The ResultCallback built from both states is
     * handed to the RefreshTask, so the task reports back through those same states.
     */
    private fun onImagePicked(value: Any?): Any? {
        val chat = first as ChatSessionManager
        val stateA = second as MutableState
        val stateB = third as MutableState
        val uri = value as Uri?
        if (uri != null) {
            stateA.setValue(true)
            val callback = ResultCallback(stateA, stateB, 4)
            // The submitted task carries the chat manager, the picked Uri and the callback; the
            // integer passed to submitTask is used as given here.
            chat.submitTask(1, RefreshTask(chat, uri, callback, 9))
        }
        return Unit
    }

    /**
     * Stores the chosen PeerView in the first state, copies its index into the index state and
     * sets the step state to 1. The cast to IntStateHolder means the IntState passed as second
     * must really be an IntStateHolder, or this throws.
     */
    private fun onSelectionChanged(value: Any?): Any? {
        val state = first as MutableState
        val indexState = second as IntState
        val stepState = third as IntState
        val selection = value as PeerView
        state.setValue(selection)
        val position = selection.index
        (indexState as IntStateHolder).setIntValue(position)
        StateHelpers.setStep(stepState, 1)
        return Unit
    }

    /**
     * Always clears the busy flag, even when the result is null. Only a non-null CaptureResult is
     * stored and moves the step to 2. With a null result, the step and the stored result keep
     * their previous values.
     */
    private fun onResultReceived(value: Any?): Any? {
        val busy = first as MutableState
        val resultState = second as MutableState
        val stepState = third as IntState
        val result = value as CaptureResult?
        busy.setValue(false)
        if (result != null) {
            resultState.setValue(result)
            StateHelpers.setStep(stepState, 2)
        }
        return Unit
    }

    /**
     * Returns Unit for most tags. Tags 0, 7, 8, 9, 10 and 25 return a disposer object the caller
     * must run later, and tag 3 returns the merged StyleRange. The type of p depends on the tag:
     * SelectionState, DrawScope, StyleRange, a command list, a TextEditController, a MenuBuilder,
     * a String, a Map, a LazyListScope, a ByteArray or an AccountRef.
     */
    override fun invoke(p: Any?): Any? {
        when (tag) {
            0 -> {
                // Registers an entry under a key in the holder's map. Keys must be unique while
                // registered.
                val holder = first as StateHolder
                val key = second
                val entry = third as RegistryEntry
                val registered = holder.holders
                // A second registration under the same key throws before anything changes, so the
                // earlier entry and any saved state stay intact.
                if (registered.containsKey(key)) {
                    val message = "Key $key was used multiple times "
                    throw IllegalArgumentException(message)
                }
                // Any saved state for the key is dropped as the live entry takes its place, so
                // later saving starts from that entry rather than from stale data.
                holder.savedStates.remove(key)
                registered.put(key, entry)
                // The returned DisposeCallback carries holder, key and entry, so disposal can find
                // the exact registration it undoes.
                return DisposeCallback(holder, key, entry, 0)
            }
            1 -> {
                // Receives a new SelectionState from the text field and forwards only text changes
                // to the callback.
                val callback = first as Function1<Any?, Any?>
                val valueState = second as MutableState
                val textState = third as MutableState
                val newValue = p as SelectionState
                valueState.setValue(newValue)
                // The comparison runs before textState is overwritten on the next lines. For
                // example, moving the cursor in "abc" keeps the text equal, so no callback fires;
                // typing "d" makes "abcd" differ, so the callback receives "abcd".
                val same = (textState.getValue() as String) == newValue.content.text
                val content = newValue.content
                textState.setValue(content.text)
                if (!same) {
                    callback.invoke(content.text)
                }
                return Unit
            }
            2 -> {
                // Draws the text field: first one highlight region, then the text itself.
                val state = first as TextFieldState
                val value = second as SelectionState
                val offsetMapper = third as OffsetMapper
                val drawScope = p as DrawScope
                val holder = state.layoutHolder()
                // Without a layout nothing is drawn at all, so neither highlight nor text appears
                // until layout has run.
                if (holder != null) {
                    val canvas = drawScope.drawContext().canvas()
                    val highlight = (state.highlightRange.getValue() as TextRange).value
                    val preview = (state.previewRange.getValue() as TextRange).value
                    val layout = holder.layout
                    val paragraphs = layout.paragraphs
                    val input = layout.input
                    val paint = state.highlightPaint
                    val highlightColor = state.highlightColor
                    // Only one region is painted, picked in priority order: a non-empty highlight
                    // range, else a non-empty preview range, else a non-empty selection. For
                    // example, if both highlight and selection are non-empty, only the highlight
                    // is drawn.
                    if (!TextRange.isCollapsed(highlight)) {
                        paint.setColor(highlightColor)
                        // Range ends are mapped through offsetMapper into transformed-text offsets
                        // before the path is built, because the layout holds the transformed text.
                        val start = offsetMapper.toTransformed(TextRange.start(highlight))
                        val end = offsetMapper.toTransformed(TextRange.end(highlight))
                        // A range that is non-empty in the original text can map to equal offsets
                        // in the transformed text; nothing is drawn in that case.
                        if (start != end) {
                            canvas.drawPath(layout.pathForRange(start, end), paint)
                        }
                    } else if (!TextRange.isCollapsed(preview)) {
                        val textColor = input.style.color()
                        var fill: Color? = Color(textColor)
                        // 16 marks an unset color
                        if (textColor == 16L) {
                            fill = null
                        }
                        // Falls back to Color.DEFAULT when the style color is unset.
                        val color: Long = fill?.value ?: Color.DEFAULT
                        // The preview uses the text color with its alpha scaled to 20%. A fully
                        // opaque color with alpha 1.0 becomes 0.2, and one with alpha 0.5 becomes
                        // 0.1.
                        paint.setColor(Color.withAlpha(color, Color.alpha(color) * 0.2F))
                        val start = offsetMapper.toTransformed(TextRange.start(preview))
                        val end = offsetMapper.toTransformed(TextRange.end(preview))
                        if (start != end) {
                            canvas.drawPath(layout.pathForRange(start, end), paint)
                        }
                    } else if (!TextRange.isCollapsed(value.selection)) {
                        paint.setColor(highlightColor)
                        val selection = value.selection
                        val start = offsetMapper.toTransformed(TextRange.start(selection))
                        val end = offsetMapper.toTransformed(TextRange.end(selection))
                        if (start != end) {
                            canvas.drawPath(layout.pathForRange(start, end), paint)
                        }
                    }
                    // Clipping is applied only when the layout reports visual overflow and the
                    // input's overflow setting is not 3. Otherwise the text may draw past the
                    // layout bounds.
                    val clip = layout.hasVisualOverflow() && input.overflow != 3
                    if (clip) {
                        val size = layout.size
                        // The layout size is packed as two ints, with width in the high 32 bits
                        // and height in the low 32 bits. Each is converted to a float and its raw
                        // bits are put back in the same half. For example, width 100 and height 40
                        // become the float bits of 100.0 in the high half and of 40.0 in the low
                        // half.
                        val widthBits = java.lang.Float.floatToRawIntBits((size shr 32).toInt().toFloat()).toLong()
                        val bounds = RectMath.fromOffsetAndSize(0L, java.lang.Float.floatToRawIntBits((size and 0xffffffffL).toInt().toFloat()).toLong() and 0xffffffffL or (widthBits shl 32))
                        // Save is paired with the restore in the finally block below, so the clip
                        // is removed even if drawing throws.
                        canvas.save()
                        canvas.clipRect(bounds)
                    }
                    // Missing decoration, shadow or draw style fall back to NONE, NONE and
                    // FillStyle, so the paragraph draw calls never receive null for these.
                    val spanStyle = input.style.spanStyle
                    val decoration = spanStyle.decoration ?: TextDecoration.NONE
                    val foreground = spanStyle.foreground
                    val shadow = spanStyle.shadow ?: ShadowStyle.NONE
                    val drawStyle = spanStyle.drawStyle ?: FillStyle
                    try {
                        val brush = foreground.brush()
                        // A brush foreground draws with the brush and the foreground alpha;
                        // NoForeground counts as alpha 1.0. Without a brush the text draws in the
                        // foreground color, or in Color.DEFAULT for NoForeground.
                        if (brush != null) {
                            paragraphs.drawWithBrush(canvas, brush, if (foreground !== NoForeground) foreground.alpha() else 1.0F, shadow, decoration, drawStyle)
                        } else {
                            val color = if (foreground !== NoForeground) foreground.color() else Color.DEFAULT
                            paragraphs.drawWithColor(canvas, color, shadow, decoration, drawStyle)
                        }
                    } finally {
                        if (clip) {
                            canvas.restore()
                        }
                    }
                }
                return Unit
            }
            3 -> {
                // Used as a transform over style ranges. The BooleanRef carries, from one call to
                // the next, whether the previous range equalled the range handed in.
                val merging = first as Ref.BooleanRef
                val previous = second as StyleRange
                val style = third as TextSpanStyle?
                val incoming = p as StyleRange
                val result: StyleRange
                // Replacement happens only when the previous call set merging to true, the
                // incoming item is a TextSpanStyle and its start and end equal those of previous.
                // The replacement keeps the range but uses the given style, or a new TextSpanStyle
                // when style is null. Any other range is returned unchanged.
                if (merging.element) {
                    val item = incoming.item
                    val end = incoming.end
                    val start = incoming.start
                    if (item is TextSpanStyle && start == previous.start && end == previous.end) {
                        result = StyleRange(style ?: TextSpanStyle(), start, end)
                    } else {
                        result = incoming
                    }
                } else {
                    result = incoming
                }
                // Written after the result is chosen, so this call's comparison affects only the
                // next call. The flag is true only when the incoming range equals previous.
                merging.element = previous == incoming
                return result
            }
            4 -> {
                // Applies a batch of edit commands to the EditNode and spreads the resulting
                // value.
                val editor = first as EditNode
                val callback = second as Function1<Any?, Any?>
                val sessionRef = third as Ref.ObjectRef<*>
                val commands = p as List<*>
                val session = sessionRef.element as InputSession?
                val newValue = editor.applyEdits(commands)
                // The input session is read from the ref at call time, so a session set or cleared
                // later is respected. When there is none, only the callback is told.
                session?.update(null, newValue)
                callback.invoke(newValue)
                return Unit
            }
            5 -> {
                // Runs one key command on the text field
                val command = first as KeyCommand
                val handler = second as KeyInputHandler
                val consumed = third as Ref.BooleanRef
                val cursor = p as TextEditController
                // Any mapped number not listed below throws NoWhenBranchMatchedException, so each
                // new KeyCommand must get a mapped number that is handled here.
                when (KeyCommandMappings.switchMap[command.ordinal]) {
                    1 -> handler.selectionManager.copy(false)
                    2 -> handler.selectionManager.paste()
                    3 -> handler.selectionManager.cut()
                    4 -> {
                        // cachedX is cleared on every horizontal move and text-boundary move. The
                        // line and page moves (10 to 13 and 39 to 42) leave it in place.
                        cursor.cachedX.value = null
                        if (cursor.text.text.length > 0) {
                            // A collapsed cursor steps one position left. A non-empty selection
                            // instead collapses to its start in left-to-right text, or to its end
                            // otherwise, without moving further. For example, with "hello"
                            // selected from 1 to 4 in left-to-right text, this leaves the cursor
                            // at 1.
                            if (TextRange.isCollapsed(cursor.selection)) {
                                cursor.moveLeft()
                            } else if (cursor.isLtr()) {
                                val start = TextRange.start(cursor.selection)
                                cursor.setSelection(start, start)
                            } else {
                                val end = TextRange.end(cursor.selection)
                                cursor.setSelection(end, end)
                            }
                        }
                    }
                    5 -> {
                        cursor.cachedX.value = null
                        if (cursor.text.text.length > 0) {
                            // Mirror of the branch above: a collapsed cursor moves right, and a
                            // selection collapses to its end in left-to-right text or to its start
                            // otherwise.
                            if (TextRange.isCollapsed(cursor.selection)) {
                                cursor.moveRight()
                            } else if (cursor.isLtr()) {
                                val end = TextRange.end(cursor.selection)
                                cursor.setSelection(end, end)
                            } else {
                                val start = TextRange.start(cursor.selection)
                                cursor.setSelection(start, start)
                            }
                        }
                    }
                    6 -> {
                        val cache = cursor.cachedX
                        cache.value = null
                        val styled = cursor.text
                        val content = styled.text
                        if (content.length > 0) {
                            // Word moves depend on direction: in left-to-right text this goes to
                            // the previous word offset, in right-to-left text to the next. A null
                            // offset leaves the cursor where it is.
                            if (cursor.isLtr()) {
                                cache.value = null
                                if (content.length > 0) {
                                    val offset = cursor.previousWordOffset()
                                    if (offset != null) {
                                        cursor.setSelection(offset.toInt(), offset.toInt())
                                    }
                                }
                            } else {
                                cache.value = null
                                if (content.length > 0) {
                                    val offset = cursor.nextWordOffset()
                                    if (offset != null) {
                                        cursor.setSelection(offset.toInt(), offset.toInt())
                                    }
                                }
                            }
                        }
                    }
                    7 -> {
                        val cache = cursor.cachedX
                        cache.value = null
                        val styled = cursor.text
                        val content = styled.text
                        if (content.length > 0) {
                            // Opposite word direction to the branch above: next word in
                            // left-to-right text, previous word otherwise.
                            if (cursor.isLtr()) {
                                cache.value = null
                                if (content.length > 0) {
                                    val offset = cursor.nextWordOffset()
                                    if (offset != null) {
                                        cursor.setSelection(offset.toInt(), offset.toInt())
                                    }
                                }
                            } else {
                                cache.value = null
                                if (content.length > 0) {
                                    val offset = cursor.previousWordOffset()
                                    if (offset != null) {
                                        cursor.setSelection(offset.toInt(), offset.toInt())
                                    }
                                }
                            }
                        }
                    }
                    8 -> cursor.movePreviousParagraph()
                    9 -> cursor.moveNextParagraph()
                    // Moves one line up through the layout. With empty text or no layout yet, the
                    // cursor stays put.
                    10 -> if (cursor.text.text.length > 0) {
                        val layout = cursor.layout
                        if (layout != null) {
                            val offset = cursor.lineOffsetBy(layout, -1)
                            cursor.setSelection(offset, offset)
                        }
                    }
                    11 -> if (cursor.text.text.length > 0) {
                        val layout = cursor.layout
                        if (layout != null) {
                            // One line down; same empty-text and missing-layout guards as the
                            // line-up branch.
                            val offset = cursor.lineOffsetBy(layout, 1)
                            cursor.setSelection(offset, offset)
                        }
                    }
                    12 -> if (cursor.text.text.length > 0) {
                        val holder = cursor.layoutHolder
                        if (holder != null) {
                            // Moves one page up using the layout holder rather than the layout.
                            // With no holder, nothing moves.
                            val offset = cursor.pageOffsetBy(holder, -1)
                            cursor.setSelection(offset, offset)
                        }
                    }
                    13 -> if (cursor.text.text.length > 0) {
                        val holder = cursor.layoutHolder
                        if (holder != null) {
                            val offset = cursor.pageOffsetBy(holder, 1)
                            cursor.setSelection(offset, offset)
                        }
                    }
                    // Plain line start and line end, with no direction check and no length guard
                    // in this code.
                    14 -> cursor.moveLineStart()
                    15 -> cursor.moveLineEnd()
                    16 -> {
                        cursor.cachedX.value = null
                        if (cursor.text.text.length > 0) {
                            // Visual line start: line start in left-to-right text, line end in
                            // right-to-left text, so the key moves the same way on screen in both.
                            if (cursor.isLtr()) {
                                cursor.moveLineStart()
                            } else {
                                cursor.moveLineEnd()
                            }
                        }
                    }
                    17 -> {
                        cursor.cachedX.value = null
                        if (cursor.text.text.length > 0) {
                            // Visual line end, the mirror of the branch above.
                            if (cursor.isLtr()) {
                                cursor.moveLineEnd()
                            } else {
                                cursor.moveLineStart()
                            }
                        }
                    }
                    18 -> {
                        cursor.cachedX.value = null
                        if (cursor.text.text.length > 0) {
                            // Jumps to offset 0. Empty text is left alone even though 0 would be
                            // valid there.
                            cursor.setSelection(0, 0)
                        }
                    }
                    19 -> {
                        cursor.cachedX.value = null
                        val styled = cursor.text
                        if (styled.text.length > 0) {
                            val length = styled.text.length
                            // Places the cursor after the last character. For "abc" the selection
                            // becomes 3 to 3.
                            cursor.setSelection(length, length)
                        }
                    }
                    20 -> {
                        // Each deletion branch builds commands from a Filter with its own number
                        // and applies them only when the cursor returns a list. A null result
                        // means there is nothing to delete and no edit happens.
                        val commands = cursor.deletionCommands(Filter(15))
                        if (commands != null) {
                            handler.applyCommands(commands)
                        }
                    }
                    21 -> {
                        val commands = cursor.deletionCommands(Filter(16))
                        if (commands != null) {
                            handler.applyCommands(commands)
                        }
                    }
                    22 -> {
                        val commands = cursor.deletionCommands(Filter(17))
                        if (commands != null) {
                            handler.applyCommands(commands)
                        }
                    }
                    23 -> {
                        val commands = cursor.deletionCommands(Filter(18))
                        if (commands != null) {
                            handler.applyCommands(commands)
                        }
                    }
                    24 -> {
                        val commands = cursor.deletionCommands(Filter(19))
                        if (commands != null) {
                            handler.applyCommands(commands)
                        }
                    }
                    25 -> {
                        val commands = cursor.deletionCommands(Filter(20))
                        if (commands != null) {
                            handler.applyCommands(commands)
                        }
                    }
                    26 -> {
                        // Multi-line fields insert a newline. Single-line fields run the
                        // configured IME action instead, and whether that action was performed is
                        // written to consumed for the caller.
                        if (!handler.singleLine) {
                            handler.applyCommands(listOf(CommitTextCommand("\n", 1)))
                        } else {
                            val actions = handler.state.keyboardActions
                            val imeAction = handler.imeAction
                            consumed.element = actions.owner.dispatcher.performAction(imeAction)
                        }
                    }
                    // Tab is inserted only in multi-line fields. Single-line fields mark the key
                    // as not consumed so it can be handled elsewhere.
                    27 -> if (!handler.singleLine) {
                        handler.applyCommands(listOf(CommitTextCommand("\t", 1)))
                    } else {
                        consumed.element = false
                    }
                    28 -> {
                        cursor.cachedX.value = null
                        val styled = cursor.text
                        if (styled.text.length > 0) {
                            // Select all: anchor at 0 and end at the text length, so "abc" becomes
                            // 0 to 3. Empty text is left alone.
                            cursor.setSelection(0, styled.text.length)
                        }
                    }
                    29 -> {
                        // The shift variants from here on reuse the plain move and then call
                        // extendSelection, so the anchor stays and only the moving end changes.
                        cursor.moveLeft()
                        cursor.extendSelection()
                    }
                    30 -> {
                        cursor.moveRight()
                        cursor.extendSelection()
                    }
                    31 -> {
                        val cache = cursor.cachedX
                        cache.value = null
                        val styled = cursor.text
                        val content = styled.text
                        if (content.length > 0) {
                            if (cursor.isLtr()) {
                                cache.value = null
                                if (content.length > 0) {
                                    val offset = cursor.previousWordOffset()
                                    if (offset != null) {
                                        cursor.setSelection(offset.toInt(), offset.toInt())
                                    }
                                }
                            } else {
                                cache.value = null
                                if (content.length > 0) {
                                    val offset = cursor.nextWordOffset()
                                    if (offset != null) {
                                        cursor.setSelection(offset.toInt(), offset.toInt())
                                    }
                                }
                            }
                        }
                        // extendSelection runs even when text is empty or the word offset is null,
                        // unlike the plain word move, which then does nothing.
                        cursor.extendSelection()
                    }
                    32 -> {
                        val cache = cursor.cachedX
                        cache.value = null
                        val styled = cursor.text
                        val content = styled.text
                        if (content.length > 0) {
                            if (cursor.isLtr()) {
                                cache.value = null
                                if (content.length > 0) {
                                    val offset = cursor.nextWordOffset()
                                    if (offset != null) {
                                        cursor.setSelection(offset.toInt(), offset.toInt())
                                    }
                                }
                            } else {
                                cache.value = null
                                if (content.length > 0) {
                                    val offset = cursor.previousWordOffset()
                                    if (offset != null) {
                                        cursor.setSelection(offset.toInt(), offset.toInt())
                                    }
                                }
                            }
                        }
                        cursor.extendSelection()
                    }
                    33 -> {
                        cursor.movePreviousParagraph()
                        cursor.extendSelection()
                    }
                    34 -> {
                        cursor.moveNextParagraph()
                        cursor.extendSelection()
                    }
                    35 -> {
                        cursor.moveLineStart()
                        cursor.extendSelection()
                    }
                    36 -> {
                        cursor.moveLineEnd()
                        cursor.extendSelection()
                    }
                    37 -> {
                        cursor.cachedX.value = null
                        if (cursor.text.text.length > 0) {
                            if (cursor.isLtr()) {
                                cursor.moveLineStart()
                            } else {
                                cursor.moveLineEnd()
                            }
                        }
                        cursor.extendSelection()
                    }
                    38 -> {
                        cursor.cachedX.value = null
                        if (cursor.text.text.length > 0) {
                            if (cursor.isLtr()) {
                                cursor.moveLineEnd()
                            } else {
                                cursor.moveLineStart()
                            }
                        }
                        cursor.extendSelection()
                    }
                    39 -> {
                        if (cursor.text.text.length > 0) {
                            val layout = cursor.layout
                            if (layout != null) {
                                val offset = cursor.lineOffsetBy(layout, -1)
                                cursor.setSelection(offset, offset)
                            }
                        }
                        // extendSelection is called whether or not the line move happened, for
                        // example when no layout exists yet.
                        cursor.extendSelection()
                    }
                    40 -> {
                        if (cursor.text.text.length > 0) {
                            val layout = cursor.layout
                            if (layout != null) {
                                val offset = cursor.lineOffsetBy(layout, 1)
                                cursor.setSelection(offset, offset)
                            }
                        }
                        cursor.extendSelection()
                    }
                    41 -> {
                        if (cursor.text.text.length > 0) {
                            val holder = cursor.layoutHolder
                            if (holder != null) {
                                val offset = cursor.pageOffsetBy(holder, -1)
                                cursor.setSelection(offset, offset)
                            }
                        }
                        cursor.extendSelection()
                    }
                    42 -> {
                        if (cursor.text.text.length > 0) {
                            val holder = cursor.layoutHolder
                            if (holder != null) {
                                val offset = cursor.pageOffsetBy(holder, 1)
                                cursor.setSelection(offset, offset)
                            }
                        }
                        cursor.extendSelection()
                    }
                    43 -> {
                        cursor.cachedX.value = null
                        if (cursor.text.text.length > 0) {
                            cursor.setSelection(0, 0)
                        }
                        cursor.extendSelection()
                    }
                    44 -> {
                        cursor.cachedX.value = null
                        val styled = cursor.text
                        if (styled.text.length > 0) {
                            val length = styled.text.length
                            cursor.setSelection(length, length)
                        }
                        cursor.extendSelection()
                    }
                    45 -> {
                        cursor.cachedX.value = null
                        if (cursor.text.text.length > 0) {
                            val selection = cursor.selection
                            // Takes the low 32 bits of the packed selection as the target and
                            // collapses onto it. For example, a packed selection whose low half is
                            // 7 becomes 7 to 7.
                            val end = (selection and 0xffffffffL).toInt()
                            cursor.setSelection(end, end)
                        }
                    }
                    46 -> {
                        // Undo first records the current text and selection as a new history
                        // entry, so edits made since the last record can be redone.
                        val history = handler.undoHistory
                        history?.record(cursor.original.copy(cursor.text, cursor.selection))
                        val undo = handler.undoHistory
                        if (undo != null) {
                            val head = undo.undoStack
                            val next = head?.next as EditNode?
                            val restored: SelectionState?
                            if (head != null && next != null) {
                                undo.undoStack = next
                                // storedChars is lowered by the popped entry's text length so the
                                // running total matches what remains on the undo stack. Popping
                                // "hello" lowers it by 5.
                                undo.storedChars -= (head.value as SelectionState).content.text.length
                                val undone = head.value as SelectionState
                                val redoStack = undo.redoStack
                                undo.redoStack = EditNode(24, redoStack, undone)
                                restored = next.value as SelectionState
                            } else {
                                restored = null
                            }
                            if (restored != null) {
                                // The restored value reaches the field only through onValueChange,
                                // so the field's state changes only when the owner applies it.
                                handler.onValueChange.invoke(restored)
                            }
                        }
                    }
                    47 -> {
                        val undo = handler.undoHistory
                        if (undo != null) {
                            val top = undo.redoStack
                            val restored: SelectionState?
                            if (top != null) {
                                // Redo pops the top of the redo stack and pushes it back onto the
                                // undo stack, adding its text length to storedChars. This is the
                                // exact reverse of the undo bookkeeping.
                                undo.redoStack = top.next as EditNode?
                                val redone = top.value as SelectionState
                                val undoStack = undo.undoStack
                                undo.undoStack = EditNode(24, undoStack, redone)
                                val stored = undo.storedChars
                                undo.storedChars = redone.content.text.length + stored
                                restored = top.value as SelectionState
                            } else {
                                restored = null
                            }
                            if (restored != null) {
                                handler.onValueChange.invoke(restored)
                            }
                        }
                    }
                    // These two mapped values are accepted and do nothing.
                    48, 49 -> {}
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            6 -> {
                // Builds menu items from menuState.items in order.
                val menuState = first as MenuState
                val context = second as Context?
                val controller = third as MenuController
                val builder = p as MenuBuilder
                var icon: LambdaWrapper? = null
                val entries = menuState.items
                val size = (entries as Collection<*>).size
                var index = 0
                while (index < size) {
                    val entry = (entries as List<*>)[index]
                    // A MenuAction always gets a label and a click mapper bound to the controller.
                    // It gets an icon only when its iconRes is non-zero.
                    if (entry is MenuAction) {
                        val label = FrameCounter(1, entry)
                        if (entry.iconRes != 0) {
                            val draw = MascotPainter(4, entry)
                            icon = LambdaWrapper(-1930700965, draw, true)
                        }
                        builder.addItem(label, icon, ValueMapper(9, entry, controller))
                    } else if (entry is ClassificationItem) {
                        // Classification entries are skipped entirely when context is null,
                        // because their click mappers need it.
                        if (context != null) {
                            val actionIndex = entry.actionIndex
                            val classification = entry.classification
                            // A negative actionIndex builds an item from the classification
                            // itself, with its drawable as the icon when there is one. Otherwise
                            // the RemoteAction at that index is used.
                            if (actionIndex < 0) {
                                val label = FrameCounter(2, classification)
                                val drawable: Drawable? = classification.icon
                                val itemIcon: LambdaWrapper?
                                if (drawable != null) {
                                    val draw = MascotPainter(5, drawable)
                                    itemIcon = LambdaWrapper(-1123224187, draw, true)
                                } else {
                                    itemIcon = null
                                }
                                builder.addItem(label, itemIcon, ValueMapper(10, context, classification))
                            } else {
                                val action = classification.actions[actionIndex] as RemoteAction
                                // The action at index 0 always shows an icon. Other actions show
                                // one only when shouldShowIcon returns true.
                                val primary = actionIndex == 0
                                val label = FrameCounter(3, action)
                                val itemIcon: LambdaWrapper?
                                if (!primary && !action.shouldShowIcon()) {
                                    itemIcon = null
                                } else {
                                    val draw = MascotPainter(6, action)
                                    itemIcon = LambdaWrapper(-1261173016, draw, true)
                                }
                                builder.addItem(label, itemIcon, androidx.lifecycle.y0_2(16, action))
                            }
                        }
                    } else if (entry is MenuSeparator) {
                        // Separators add a DividerEntry directly to the builder's entry list.
                        // Entries of any other type add nothing.
                        builder.entries.add(DividerEntry)
                    }
                    // icon is reset after each entry so a MenuAction without an icon never reuses
                    // the icon of an earlier action.
                    index++
                    icon = null
                }
                return Unit
            }
            7 -> {
                // Opens the camera once when the effect starts.
                val camera = first as CameraSession
                val openState = second as MutableState
                val errorState = third as MutableState
                try {
                    camera.open(true)
                    // openState becomes true only when open returns without throwing. A failure
                    // leaves it unchanged and instead stores a message containing the exception's
                    // simple class name.
                    openState.setValue(true)
                } catch (e: Exception) {
                    errorState.setValue(AppText.string(R.string.ui_no_pudo_abrir_camara, e.javaClass.simpleName))
                }
                // The disposer is returned even when opening failed, so cleanup runs in both
                // cases.
                return EffectDisposer(3, camera, openState)
            }
            8 -> {
                val track = first as VideoTrack
                val sink = second as FrameSink
                val rendererState = third as MutableState
                // The renderer is read from state at effect start. If it is still null, only the
                // sink receives frames, and the effect has to run again to attach a renderer that
                // appears later.
                val renderer = rendererState.getValue() as SurfaceViewRenderer?
                if (renderer != null) {
                    track.addSink(renderer)
                }
                track.addSink(sink)
                // The disposer gets the same renderer (possibly null), track and sink, so it can
                // remove exactly the sinks added here.
                return DisposeCallback(renderer, track, sink, 1)
            }
            9 -> {
                val context = first as Context
                val frame = second as VideoFrameView
                val state = third as MutableState
                // Frames from the capturer pass through a VideoFrameForwarder to the frame view.
                // The two StateSetters built on the same state are handed to the capturer.
                val forwarder = VideoFrameForwarder(frame)
                val capturer = FrameCapturer(context, forwarder, StateSetter(state, 6), StateSetter(state, 7))
                // The three flags are set before the start message is posted, so the posted work
                // sees the capturer already active, continuous and not paused.
                capturer.active = true
                capturer.continuous = true
                capturer.paused = false
                // The start work runs on the capturer's handler rather than inline, so this effect
                // returns before capture begins.
                capturer.handler.post(ResponseMapper(4, capturer, true))
                // The disposer keeps the capturer and the frame view for later teardown.
                return EffectDisposer(0, capturer, frame)
            }
            10 -> {
                val context = first as Context
                val manager = second as PowerManager
                val state = third as MutableState
                val scope = p as DisposableEffectScope
                // Listens for the system power-save-mode broadcast. The receiver holds the
                // PowerManager and the state it updates.
                val receiver = PowerSaveReceiver(manager, state)
                context.registerReceiver(receiver, IntentFilter("android.os.action.POWER_SAVE_MODE_CHANGED"))
                // Returns a disposer holding the context and the receiver, so the registration can
                // be undone when the effect leaves.
                return EffectDisposer(scope, context, receiver)
            }
            11 -> {
                val callback = first as Function1<Any?, Any?>
                val state = second as MutableState
                val prefs = third as EmojiPrefs
                // Puts the picked emoji at the front of the recents list, removes its older copy
                // and keeps at most 24 entries. For example, current [a, b, c] with b picked
                // becomes [b, a, c]; with 24 entries and a new emoji, the last one is dropped.
                val emoji = p as String
                val current = state.getValue() as List<String>
                val selected = listOf(emoji)
                val others = ArrayList<String>()
                for (item in current) {
                    if (item != emoji) {
                        others.add(item)
                    }
                }
                val recents = (selected + others).take(24)
                // Recents are saved as one space-separated string under "recents", then the state
                // is updated and the callback receives the emoji.
                prefs.preferences.edit().putString("recents", recents.joinToString(" ")).apply()
                state.setValue(recents)
                callback.invoke(emoji)
                return Unit
            }
            12 -> {
                val feedback = first as FeedbackController
                val state = second as MutableState
                val prefs = third as EmojiPrefs
                val emoji = p as String
                // Feedback is performed before the list changes, so it happens on every long press
                // whether the emoji is added or removed.
                feedback.perform(0)
                val current = state.getValue() as List<String>
                // Toggles the emoji: an existing favorite is removed, otherwise it is appended and
                // only the last 48 are kept. For example, with 48 favorites, adding one more drops
                // the oldest.
                val favorites = if (current.contains(emoji)) current - emoji else (current + emoji).takeLast(48)
                // Favorites are stored as one space-separated string under "favorites".
                prefs.preferences.edit().putString("favorites", favorites.joinToString(" ")).apply()
                state.setValue(favorites)
                return Unit
            }
            13 -> {
                val chat = first as ChatSessionManager
                val context = second as Context
                val state = third as MutableState
                // Handles a permission result map whose values are the grant Booleans.
                val grants = p as Map<*, *>
                val iterable = grants.values
                // An empty map skips the loop and falls to the no-permission message at the end.
                if (iterable !is Collection<*> || iterable.isNotEmpty()) {
                    val iterator = iterable.iterator()
                    // Scans values until one is true. Running out of values means nothing was
                    // granted, which shows the message and returns. For example, {a: false, b:
                    // true} stops at b and submits the task, while {a: false} shows the message.
                    do {
                        if (!iterator.hasNext()) {
                            val text = context.getString(R.string.fam_sin_permiso_ubicacion)
                            chat.showMessage(text)
                            return Unit
                        }
                    } while (!(iterator.next() as Boolean))
                    // The task receives the state's current value as an int, so the state must
                    // hold a Number.
                    val intValue = (state.getValue() as Number).toInt()
                    chat.submitTask(1, SettingsTask(intValue, chat))
                    return Unit
                }
                val text = context.getString(R.string.fam_sin_permiso_ubicacion)
                chat.showMessage(text)
                return Unit
            }
            14 -> {
                val selectedKey = first as String
                val callback = third as Function1<Any?, Any?>
                val extra = second
                val scope = p as LazyListScope
                // Lists every ItemCatalog item. Each row gets the selected key, the callback and
                // the extra value, so rows can compare themselves to the selection.
                val list = ItemCatalog.items
                val size = list.size
                val keyFn = ListIndexAction(3, list)
                val itemFn = CatalogItemContent(list, selectedKey, callback, extra, 1)
                scope.items(size, null, keyFn, LambdaWrapper(802480018, itemFn, true))
                return Unit
            }
            15 -> {
                val list = first as List<*>
                val chat = second as ChatSessionManager
                val text = third as String
                val scope = p as LazyListScope
                // Builds one row per list entry. Every row shares the chat manager and the same
                // text.
                val keyLambda = KeySelector(25)
                val size = list.size
                val keyFn = ListCallbackLambda(6, keyLambda, list)
                val keyFn2 = ListIndexAction(7, list)
                val itemFn = ListItemContent(list, chat, text, 1)
                scope.items(size, keyFn, keyFn2, LambdaWrapper(2039820996, itemFn, true))
                return Unit
            }
            16 -> {
                val context = first as Context
                val attachment = second as Attachment
                val chat = third as ChatSessionManager
                // Shares downloaded bytes through the system chooser. Every path that does not
                // reach startActivity ends with the same failure message.
                val bytes = p as ByteArray?
                run share@{
                    if (bytes != null) {
                        val codec = FamilyCodec.shared
                        val name = attachment.name
                        // The MIME type comes from the file name's extension, falling back to
                        // application/octet-stream when the extension is unknown.
                        var mimeType: String? = FileTypes.mimeType(FileTypes.extension(name))
                        if (mimeType == null) {
                            mimeType = "application/octet-stream"
                        }
                        // Sharing goes ahead only when FileUtils.checkShareable returns non-null
                        // for the name and type, and FileTypes.isBlocked rejects the content
                        // bytes.
                        if (FileUtils.checkShareable(name, mimeType) != null && !FileTypes.isBlocked(bytes)) {
                            try {
                                val file = codec.writeFile(context, name, bytes)
                                // The file written by the codec is exposed through FileProvider
                                // under the package name plus ".captures", which must match a
                                // provider the app declares, or getUriForFile throws and the
                                // failure message is shown.
                                val uri = FileProvider.getUriForFile(context, context.packageName + ".captures", file)
                                // The SEND intent carries the content URI as its stream extra. Its
                                // type comes from FileUtils.shareType rather than the raw MIME
                                // type.
                                val intent = Intent("android.intent.action.SEND").setType(FileUtils.shareType(mimeType))
                                    .putExtra("android.intent.extra.STREAM", uri).addFlags(1)
                                context.startActivity(Intent.createChooser(intent, AppText.string(R.string.app_compartir)).addFlags(268435456))
                                // Leaves the run block early so a successful share skips the
                                // failure message.
                                return@share
                            } catch (e: Exception) {
                                // falls through to the error message below
                            }
                        }
                    }
                    chat.showMessage(AppText.string(R.string.ms_no_pudo_compartir_este))
                }
                return Unit
            }
            17 -> {
                val launcher = first as CallHandle
                val attachment = second as Attachment
                val state = third as MutableState
                val bytes = p as ByteArray?
                state.setValue(bytes)
                if (bytes != null) {
                    launcher.launch(attachment.name)
                }
                return Unit
            }
            18 -> {
                val chat = first as ChatSessionManager
                val record = second as MessageRecord
                val state = third as MutableState
                val target = p as AccountRef
                // The state is cleared before the task is submitted, so the picker closes whatever
                // the task's outcome.
                state.setValue(null)
                val entryText = record.text
                val toAccount = target.account
                // The callback (RecomposerEvent 29) holds the chat manager and the chosen target, so the result
                // can be reported against that account.
                val callback = RecomposerEvent(29, chat, target)
                chat.submitTask(1, ChatActionTask(entryText, chat, toAccount, callback, 1))
                return Unit
            }
            // Tags 19 to 28 forward p unchanged to the private methods above and return their
            // result.
            19 -> return onToggleResult(p)
            20 -> return onPermissionResult(p)
            21 -> return onCallPermissionResult(p)
            22 -> return buildContactList(p)
            23 -> return verifyOwnNumber(p)
            24 -> return buildRequestList(p)
            25 -> return registerLifecycleObserver(p)
            26 -> return onImagePicked(p)
            27 -> return onSelectionChanged(p)
            28 -> return onResultReceived(p)
            else -> {
                // Default branch, reached for any tag outside 0 to 28: builds one row per
                // wallpaper entry. Each row shares the current WallpaperKey and the selection
                // callback.
                val list = first as List<*>
                val wallpaper = second as WallpaperKey
                val callback = third as Function1<Any?, Any?>
                val scope = p as LazyListScope
                // The key function built from KeyProvider supplies each row's key; the index
                // action supplies the second per-index function.
                val keyLambda = KeyProvider(8)
                val size = list.size
                val keyFn = ListCallbackLambda(19, keyLambda, list)
                val keyFn2 = ListIndexAction(16, list)
                val itemFn = ListItemContent(list, wallpaper, callback, 4)
                scope.items(size, keyFn, keyFn2, LambdaWrapper(802480018, itemFn, true))
                return Unit
            }
        }
    }
}
