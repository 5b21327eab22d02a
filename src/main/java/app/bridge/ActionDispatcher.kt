/*
 * A single function object that runs one of six unrelated callbacks chosen by kind, casting its
 * five stored values to the types each case expects. Case 0 draws a text cursor, 1 and 2 handle
 * camera capture results, 3 fills an input session, 4 consumes one queued drag event, and the
 * default toggles a flag and launches a scroll.
 */
package app.bridge

import android.content.Context
import androidx.core.content.FileProvider
import animation.MotionSpec
import chat.ChatInfo
import chat.ChatViewModel
import chat.StateFlags
import chat.UploadCallback
import chat.UserRole
import chat.preferences
import chat.profile
import commands.CommandScope
import drag.DragEventQueue
import drawing.LineDrawer
import editing.CursorDrawNode
import editing.InputSession
import editing.NodeHolder
import events.EventChannel
import geometry.Bounds
import gestures.Deltas
import gestures.DragDelta
import gestures.ScrollLogic
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lazylist.ListPosition
import menu.ScrollLauncher
import node.ContentDrawer
import node.NodeLocals
import androidx.compose.ui.graphics.Brush
import ranges.Span
import app.chat.task.MutableValue
import textinput.EditValue
import textinput.ImeSettings
import textinput.OffsetMap
import ui.LocalKeys
import ui.ViewSettings

/**
 * The stored values are untyped, so if kind and the stored types disagree, invoke fails with a
 * ClassCastException at the first cast.
 */
class ActionDispatcher(
    val dataSource: Any?,
    val callbackHolder: Any?,
    val textState: Any?,
    val contextHolder: Any?,
    val action: Any?,
    val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Fixes kind 3 and reorders the arguments to match case 3's casts: holder goes to dataSource,
     * options to callbackHolder and value to textState.
     */
    constructor(value: EditValue, holder: NodeHolder, options: ImeSettings, scope: CommandScope, onCommand: Function1<*, *>) :
        this(holder, options, value, scope, onCommand, 3)

    /**
     * Returns Unit in every case except 4, which returns whether an event was polled.
     */
    override fun invoke(caseAction: Any?): Any? {
        when (kind) {
            0 -> {
                val cursorAlpha = (dataSource as CursorDrawNode).alpha
                val action = callbackHolder as OffsetMap
                val snackbar_data = textState as EditValue
                val snackbarHostState = contextHolder as TextLayoutState
                val function0 = this.action as Brush
                val drawScope = caseAction as ContentDrawer
                // Content is drawn first so the cursor line lands on top of it.
                drawScope.drawContent()
                val floatValue = cursorAlpha.currentValue()
                // An alpha of zero means the cursor is invisible, so no line is drawn.
                if (floatValue != 0.0f) {
                    // Takes the offset stored in the upper 32 bits of selection and maps it into
                    // transformed-text offsets before asking for its rectangle.
                    val countWaysToDecomposeThreeTerms = action.toTransformed((snackbar_data.selection shr 32).toInt())

                    val expr = snackbarHostState.layoutResult()
                    // Without a layout result, the cursor falls back to a zero rectangle at the
                    // origin.
                    val textLayoutResult = if (expr != null) {
                        expr.value.cursorRect(countWaysToDecomposeThreeTerms)
                    } else {
                        Bounds(0f, 0f, 0f, 0f)
                    }

                    // Stroke width in pixels is floored and kept at least 1, so 2.6px becomes 2
                    // and 0.4px becomes 1.
                    var ceil = Math.floor(drawScope.toPx(CursorDefaults.width).toDouble()).toFloat()
                    if (ceil < 1.0f) {
                        ceil = 1.0f
                    }

                    // Keep the cursor line inside the drawing area
                    val f2 = ceil / 2
                    var t2B = textLayoutResult.left + f2
                    // The right limit is the drawing width, read as float bits from the upper 32
                    // bits of the packed size, minus half the stroke.
                    val f3 = java.lang.Float.intBitsToFloat((drawScope.context.size() shr 32).toInt()) - f2
                    if (t2B > f3) {
                        t2B = f3
                    }

                    // The left clamp runs last, so in an area narrower than the stroke the line is
                    // pinned at half the stroke width.
                    if (t2B < f2) {
                        t2B = f2
                    }

                    // Align the line to the pixel grid: odd widths sit on a pixel center
                    t2B = if (ceil.toInt() % 2 == 1) {
                        // With width 1, x 10.3 becomes 10.5; with width 2, x 10.3 rounds to 10.0,
                        // so the stroke covers whole pixels.
                        Math.floor(t2B.toDouble()).toFloat() + 0.5f
                    } else {
                        Math.rint(t2B.toDouble()).toFloat()
                    }

                    val t2C = textLayoutResult.top
                    // Packs x and top into one Long as two float bit patterns, x high and y low.
                    // The end point packs the same x with bottom, which gives a vertical line.
                    val main23 = (java.lang.Float.floatToRawIntBits(t2B).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(t2C).toLong() and 0xFFFFFFFFL)
                    val t2D = textLayoutResult.bottom
                    LineDrawer.drawLine(drawScope, function0, main23, (java.lang.Float.floatToRawIntBits(t2D).toLong() and 0xFFFFFFFFL) or (java.lang.Float.floatToRawIntBits(t2B).toLong() shl 32), ceil, floatValue, 432)
                }
                return Unit
            }
            1 -> {
                val cameraProvider = dataSource as ChatViewModel
                val outputDirectory = callbackHolder as ChatInfo
                val context = textState as Context
                val currentPhotoPath = contextHolder as MutableValue
                val capturedImage = action as MutableValue
                val object2 = caseAction as Boolean

                // The pending path is read and cleared before the result is checked, so each path
                // is handled only once.
                val photo = currentPhotoPath.value as String?
                val photoFile = photo?.let(::File)
                currentPhotoPath.value = null

                if (photoFile != null) {
                    // Only a successful result with a non-empty file is sent; in every other case
                    // the file is deleted.
                    if (object2 && photoFile.length() > 0) {
                        StateFlags.set(capturedImage, true)
                        // The URI authority is the package name plus .captures; FileProvider
                        // rejects files that no declared provider covers. UploadCallback receives
                        // the file and the flag.
                        cameraProvider.sendAttachment(outputDirectory.id, FileProvider.getUriForFile(context, "${context.packageName}.captures", photoFile), UploadCallback(0, photoFile, capturedImage))
                    } else {
                        photoFile.delete()
                    }
                }
                return Unit
            }
            2 -> {
                val photoFile = dataSource as ChatViewModel
                val showCameraDialog = callbackHolder as MutableValue
                val capturePhotoUri = textState as MutableValue
                val cameraCaptureLauncher = contextHolder as MutableValue
                val takePictureLauncher = action as MutableValue
                val success = caseAction as Boolean

                // The dialog flag is cleared whatever the result.
                StateFlags.set(showCameraDialog, false)
                if (success) {
                    capturePhotoUri.value = ""
                    // Adds one to the counter, so for example 3 becomes 4.
                    cameraCaptureLauncher.value = (cameraCaptureLauncher.value as Number).toInt() + 1
                    // The first-message flag is set only for a child profile whose stored role is
                    // also child, and only once. After it is saved as true, later successes skip
                    // this step.
                    if (photoFile.profile().role == UserRole.CHILD) {
                        if (photoFile.preferences().getString("role", "none") == "child") {
                            if (!photoFile.preferences().getBoolean("first_message", false)) {
                                photoFile.preferences().edit().putBoolean("first_message", true).apply()
                                takePictureLauncher.value = true
                            }
                        }
                    }
                }
                return Unit
            }
            3 -> {
                val node = textState as EditValue
                val editController = dataSource as NodeHolder
                val editState = callbackHolder as ImeSettings
                val scope = contextHolder as CommandScope
                val consumeEvent = action as Function1<*, *>
                val callback = caseAction as InputSession
                // Field state, selection state and view settings come from the holder's node; when
                // that node is null, all three become null.
                val onPlatformStylusHandwriting = editController.node

                // Copies the value, settings, scope and command callback onto the session passed
                // in.
                callback.value = node
                callback.imeSettings = editState
                callback.scope = scope
                callback.onCommand = consumeEvent
                callback.fieldState = onPlatformStylusHandwriting?.fieldState
                callback.selectionState = onPlatformStylusHandwriting?.selectionState
                callback.viewSettings = if (onPlatformStylusHandwriting != null) {
                    NodeLocals.currentValue(onPlatformStylusHandwriting, LocalKeys.viewSettings) as ViewSettings?
                } else null

                return Unit
            }
            4 -> {
                val queue = dataSource as DragEventQueue
                @Suppress("UNCHECKED_CAST")
                val windowInfo = callbackHolder as Ref.ObjectRef<DragDelta>
                val snapshotInitializer = textState as Ref.FloatRef
                val motionEvent = contextHolder as ScrollLogic
                val moved = action as Ref.BooleanRef
                val consumed = caseAction as Float

                // Takes at most one pending event per call; null means nothing was ready, and the
                // refs are left untouched.
                val centroid = DragEventQueue.poll(queue.pending as EventChannel)
                if (centroid != null) {
                    queue.record(centroid)
                    // Adds the event to the running delta, then turns that delta's axis component
                    // into a float through adjust.
                    val t0At0 = windowInfo.element.plus(centroid)
                    windowInfo.element = t0At0
                    snapshotInitializer.element = motionEvent.adjust(motionEvent.axisValue(t0At0.offset))
                    // moved is true only when the adjusted value differs from consumed by more
                    // than the near-zero tolerance.
                    moved.element = !Deltas.isNearZero(snapshotInitializer.element - consumed)
                }
                return centroid != null
            }
            else -> {
                val drawerState = dataSource as CoroutineScope
                val shouldAnimateState = callbackHolder as MutableValue
                val updatedMenuItems = textState as ListPosition
                val cacheLoaded = contextHolder as Span
                val request = action as MotionSpec
                val index = caseAction as Int

                // Flips the animate flag on every call, for example from false to true.
                shouldAnimateState.value = !(shouldAnimateState.value as Boolean)
                // Launches on the given scope without waiting; the scroll receives the list
                // position, index, span and motion spec.
                drawerState.launch(block = ScrollLauncher(updatedMenuItems, index, cacheLoaded, request, null))
                return Unit
            }
        }
    }
}
