/*
 * Runs one of three suspending jobs picked by kind. Kind 0 runs owner.execute(true) and wraps any
 * throwable with a code from codeSource. Kind 1 shows a selection action mode until the session's
 * gate completes. Any other kind publishes a value into a state's activeValue while it is awaited.
 * Each job asserts non-null only the arguments its kind uses.
 */
package app.retry

import android.os.Looper
import app.dispatch.DispatchTask
import app.selection.SelectionBinder
import app.selection.SelectionModels

internal class SuspendTask(
    private val kind: Int,
    private val owner: ColorScheme? = null,
    private val session: SelectionBinder.SelectionSession? = null,
    private val item: SelectionModels.SelectionItem? = null,
    private val state: SelectionModels.SelectionState? = null,
    private val value: SelectionModels.SelectionValue? = null,
) {
    suspend operator fun invoke(): Any {
        return when (kind) {
            0 -> runOwner()
            1 -> runSession()
            else -> runState()
        }
    }

    private suspend fun runOwner(): Pair<RetryResult, Boolean> {
        val target = owner!!
        // Retry is fixed to true here, so a failure always draws a new code from codeSource.
        return try {
            Pair(target.execute(true) as RetryResult, true)
        } catch (th: Throwable) {
            val stop = target.codeSource().nextCode()
            Pair(RetryFailure(stop, th), true)
        }
    }

    private suspend fun runSession() {
        val target = session!!
        val value = item!!
        val releaseHandle = target.releaseHandle
        val view = target.view
        val selectionGate = SelectionBinder.SelectionGate()
        var lifecycle = SelectionBinder.SelectionHost(
            selectionGate,
            SelectionBinder.SelectionCallback(target, value, 0),
            SelectionBinder.SelectionCallback(target, value, 1),
            view
        )
        // An optional hostTransform may replace the host; if it returns null, the original host is
        // kept.
        val callback = target.hostTransform
        if (callback != null) {
            val nextHost = callback.invoke(lifecycle)
            if (nextHost != null) {
                lifecycle = nextHost
            }
        }
        // Off the view's thread the action mode is started by a posted task instead.
        if (Looper.myLooper() != view.handler?.looper) {
            var binder = target.pendingStart
            // The posted task is created once per session and stored, so the finally block can
            // remove that same runnable later.
            if (binder == null) {
                val dispatchTask = DispatchTask(target, lifecycle, selectionGate, 13)
                target.pendingStart = dispatchTask
                binder = dispatchTask
            }
            view.post(binder)
        } else {
            val mode = view.startActionMode(SelectionBinder.ActionModeCallback(lifecycle), 1) ?: run {
                releaseHandle.a()
                return
            }
            target.actionMode = mode
        }
        // Suspends until the gate completes; the finally block then releases the handle, finishes
        // any mode and drops the pending post, even on cancellation.
        try {
            selectionGate.completion.k()
        } finally {
            releaseHandle.a()
            target.actionMode?.finish()
            target.pendingStart?.let { view.removeCallbacks(it) }
            target.actionMode = null
        }
    }

    private suspend fun runState() {
        val ownerState = state!!
        val nextValue = value!!
        val mutableValue = ownerState.activeValue
        try {
            mutableValue.value = nextValue
            nextValue.completion.k()
        } finally {
            // Clearing in finally means activeValue never keeps nextValue after this call ends,
            // whether it ends normally or by an exception.
            mutableValue.value = null
        }
    }
}
