/*
 * Acts as one Function1 that picks one of seven unrelated behaviours by caseId, reading its
 * captured target, owner and extra through casts that depend on that case. The cases bind an
 * observer and return a content factory, draw a platform view onto a draw scope's canvas, find a
 * drag-and-drop target during tree traversal, test a focus-search candidate, build an
 * InteractionEffect, set graphics-layer alpha, scale and origin from states, and choose a
 * transform origin for an enter or exit part. The constructor never checks types, so a caseId
 * paired with the wrong captured values fails with ClassCastException only when invoke runs.
 */
package app.dispatch2

import android.view.View
import app.cydeno.ColorScheme
import app.chat.task.ReadOnlyState
import app.ui3.InteractionEffect
import dragdrop.DragAndDropManager
import dragdrop.DragItem
import drawing.DrawScope
import effects.ComposeBox
import errors.IllegalStateError
import events.DragEvent
import focus.AutofillId
import focus.FocusState
import graphics.CanvasFactory
import graphics.GraphicsLayerScope
import graphics.TransformOrigin
import interaction.DragState
import interop.NavigationContent
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import node.AnimationController
import node.LayoutNode
import node.NodeUtils
import node.TreeTraversalResult
import platform.HoverView
import transition.AnimatedState
import transition.EnterPart
import transition.ExitPart
import transition.PartKind
import work.executor.Closeables

class BranchingLambda(
    val target: Any?,
    val owner: Any?,
    val extra: Any?,
    val caseId: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Typed entry point that fixes caseId to 3, the focus-search predicate, so the casts in that
     * branch match what was captured.
     */
    constructor(target: AutofillId, owner: FocusState, extra: Function1<Any?, Any?>) : this(target, owner, extra, 3)

    override operator fun invoke(receiver: Any?): Any? {
        when (caseId) {
            0 -> {
                val dispatcher = target as ColorScheme
                val observer = owner as androidx.lifecycle.x_2
                val callback = extra as AgeGroup
                dispatcher.bind(observer, callback)
                return ContentLambdaFactory(1, callback)
            }

            1 -> {
                val scope = receiver as DrawScope
                val navigation = target as NavigationContent
                val controller = owner as AnimationController
                val view: View = extra as NavigationContent
                val canvas = scope.drawContext().canvas()
                // Visibility 8 is View.GONE, so a gone view is skipped entirely and isDrawing
                // stays false.
                if (navigation.getView().visibility != 8) {
                    // isDrawing is set before drawing and cleared after it, even when the host
                    // node is not a HoverView and nothing is drawn.
                    navigation.isDrawing = true
                    val host = controller.hostNode as? HoverView
                    if (host != null) {
                        val nativeCanvas = CanvasFactory.create(canvas)
                        host.`getAndroidViewsHandler$ui_release`()
                        view.draw(nativeCanvas)
                    }
                    navigation.isDrawing = false
                }
                return Unit
            }

            2 -> {
                val node = receiver as LayoutNode
                val dragItem = node as DragItem
                val manager = (NodeUtils.requireOwner(owner as DragItem) as HoverView).dragAndDropManager as DragAndDropManager
                val result: TreeTraversalResult
                // A node is a match only if the manager holds it as a drag target and it matches
                // the event; the first match is written into the ObjectRef and traversal is
                // cancelled, so the caller reads the found node from the ref afterwards.
                if (manager.targets.contains(dragItem) && Closeables.matches(dragItem, ComposeBox.resolve(extra as DragEvent))) {
                    (target as Ref.ObjectRef<Any?>).element = node
                    result = TreeTraversalResult.CancelTraversal
                } else {
                    result = TreeTraversalResult.ContinueTraversal
                }
                return result
            }

            3 -> {
                val id = receiver as AutofillId
                // The node where the search started is rejected, so the search cannot settle back
                // on its origin.
                if (id == target) return false
                val graph = owner as FocusState
                // Reaching the graph's root is an error; any other node is judged by the wrapped
                // predicate.
                if (id == graph.root) {
                    throw IllegalStateException("Focus search landed at the root.")
                }
                return (extra as Function1<Any?, Any?>).invoke(id) as Boolean
            }

            4 -> {
                return InteractionEffect(
                    target as DragState,
                    owner,
                    extra as AnimatedState,
                    2
                )
            }

            5 -> {
                val transform = receiver as GraphicsLayerScope
                val scaleState = owner as ReadOnlyState<*>?
                val alphaState = target as ReadOnlyState<*>?
                transform.alpha = if (alphaState != null) (alphaState.value as Number).toFloat() else 1.0f
                transform.scaleX = if (scaleState != null) (scaleState.value as Number).toFloat() else 1.0f
                transform.scaleY = if (scaleState != null) (scaleState.value as Number).toFloat() else 1.0f
                val transformOrigin = extra as ReadOnlyState<*>?
                transform.setTransformOrigin(
                    if (transformOrigin != null) (transformOrigin.value as TransformOrigin).packedValue
                    else TransformOrigin.Unspecified
                )
                return Unit
            }

            else -> {
                val firstKind = receiver as PartKind
                val transitionA = owner as EnterPart
                val transitionB = extra as ExitPart
                // Ordinal 0 prefers the enter part's scale origin and falls back to the exit
                // part's, ordinal 2 does the reverse, and ordinal 1 uses the captured target; any
                // other ordinal throws. For example, with ordinal 2, a null exit scale and a
                // non-null enter scale, the enter origin is used.
                val chosen: TransformOrigin? = when (firstKind.ordinal) {
                    0 -> transitionA.data.scale?.let { TransformOrigin(it.packedValue) }
                        ?: transitionB.data.scale?.let { TransformOrigin(it.packedValue) }
                    1 -> target as TransformOrigin?
                    2 -> transitionB.data.scale?.let { TransformOrigin(it.packedValue) }
                        ?: transitionA.data.scale?.let { TransformOrigin(it.packedValue) }
                    else -> throw IllegalStateError()
                }
                // When no origin is found, this falls back to Unspecified, so the result is never
                // null.
                val packed = chosen?.packedValue ?: TransformOrigin.Unspecified
                return TransformOrigin(packed)
            }
        }
    }
}
