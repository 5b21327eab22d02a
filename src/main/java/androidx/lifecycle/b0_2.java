/*
 * Bundles many unrelated small tasks into one Runnable: the int kind s picks a branch of run() and
 * L is the one object that branch works on. Each branch casts L to the type it expects, so a kind
 * paired with the wrong object fails with a ClassCastException. Kind 2 drains a SerialExecutor
 * through a(), claiming it under the queue lock and running tasks outside it. Other kinds deliver
 * a pending value, cancel or time out pending work, step auto-scrolling, replay hover events, or
 * poll peer connection stats. Several branches repost themselves or hand themselves to other
 * objects.
 */
package androidx.lifecycle;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;

import widget.ActionMenuView;
import widget.Toolbar;

import autoscroll.AutoScroller;
import autoscroll.ScrollerState;
import app.call.CallSession;
import client.GmsClient;
import concurrent.CallbackFuture;
import connection.ConnectionHolder;
import connection.ConnectionWrapper;
import connection.ResultCallback;
import connection.SignInClient;
import app.dispatch2.TaskDispatcher;
import executor.CancelableTask;
import executor.ConfigKey;
import executor.SerialExecutor;
import futures.FutureList;
import hover.HoverView;
import app.util.ResultHolder;
import rpc.ChannelHolder;
import rpc.RpcClient;
import rpc.TimeoutTask;
import app.solterio.ChatSession;
import app.crypto.StatusResult;
import app.effects.TaskRunner;
import app.view.ViewReflection;
import wakelock.WakeLockHolder;
import widget.MenuPresenter;
import widget.ScrollableView;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Objects;

import org.webrtc.PeerConnection;

public final class b0_2 implements Runnable {
    /**
     * Kinds 0 to 16 have their own branch; any other value falls to the default CallSession
     * branch.
     */
    public final int s;
    public final Object L;

    public b0_2(int i, Object obj) {
        this.s = i;
        this.L = obj;
    }

    /**
     * Fixes the kind at 15. The holder is only null-checked and is not kept; a null holder throws
     * NullPointerException here.
     */
    public b0_2(ConnectionHolder connectionHolder, ResultCallback resultCallback) {
        this.s = 15;
        Objects.requireNonNull(connectionHolder);
        this.L = resultCallback;
    }

    /**
     * Fixes the kind at 14 and rejects a null client at construction rather than when run()
     * executes.
     */
    public b0_2(SignInClient signInClient) {
        this.s = 14;
        this.L = Objects.requireNonNull(signInClient);
    }

    // Runs queued tasks one after another until the queue is empty.
    public void a() {
        // Set once this call has claimed the executor. The claim happens only on the first pass,
        // so later passes just poll.
        boolean started = false;
        boolean interrupted = false;
        try {
            while (true) {
                Runnable poll;
                SerialExecutor serialExecutor = (SerialExecutor) this.L;
                synchronized (serialExecutor.queue) {
                    if (!started) {
                        SerialExecutor serialExecutor2 = (SerialExecutor) this.L;
                        // State 4 marks a drain in progress. A second drainer returns without
                        // running anything, so at most one drain runs at a time; runCount counts
                        // successful claims.
                        if (serialExecutor2.state != 4) {
                            serialExecutor2.runCount++;
                            serialExecutor2.state = 4;
                            started = true;
                        } else {
                            return;
                        }
                    }
                    SerialExecutor serialExecutor3 = (SerialExecutor) this.L;
                    poll = (Runnable) serialExecutor3.queue.poll();
                    // The empty check and the reset to state 1 happen under the same lock, so the
                    // claim and the release cannot interleave with other holders of the queue
                    // lock.
                    if (poll == null) {
                        serialExecutor3.state = 1;
                        return;
                    }
                }
                // Clears the interrupt flag before each task so one task's interrupt does not leak
                // into the next. The flag is remembered and restored in the finally block.
                interrupted |= Thread.interrupted();
                try {
                    // Runs outside the lock so other threads can add work while a task executes.
                    poll.run();
                } catch (RuntimeException e) {
                    // A RuntimeException is logged and draining continues with the next task; an
                    // Error escapes to the kind-2 branch.
                    ResultHolder.logError("SequentialExecutor", "Exception while executing runnable " + poll, e);
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    // The kind passed at construction selects the work this runnable does.
    @Override
    public final void run() {
        switch (this.s) {
            case 0:
                d0_2 liveData = (d0_2) this.L;
                Object pendingValue;
                // Takes the pending value and puts the sentinel d0_2.k back under lock a, so the
                // next f0_2.i call sees the sentinel and posts again. Delivery through h happens
                // after the lock is released.
                synchronized (liveData.a) {
                    pendingValue = liveData.f;
                    liveData.f = d0_2.k;
                }
                liveData.h(pendingValue);
                return;
            case 1:
                ConfigKey configKey = (ConfigKey) this.L;
                // getAndSet(null) ensures the callbacks are removed at most once, and only if the
                // task was still pending.
                if (((CancelableTask) configKey.task).pending.getAndSet(null) != null) {
                    ((Handler) configKey.handler).removeCallbacks((CancelableTask) configKey.task);
                }
                return;
            case 2:
                try {
                    a();
                    return;
                } catch (Error error) {
                    synchronized (((SerialExecutor) this.L).queue) {
                        ((SerialExecutor) this.L).state = 1;
                    }
                    throw error;
                }
            case 3:
                ((CallbackFuture) this.L).cancel(true);
                return;
            case 4:
                FutureList futureList = (FutureList) this.L;
                // Drops both references so the results and futures can be collected.
                futureList.results = null;
                futureList.futures = null;
                return;
            case 5:
                WakeLockHolder wakeLockHolder = (WakeLockHolder) this.L;
                synchronized (wakeLockHolder.lock) {
                    // Only a lock still held is force-released. After resetCounts, refCount is set
                    // to 1 so the single release() call drops it completely.
                    if (wakeLockHolder.isHeld()) {
                        Log.e("WakeLock", String.valueOf(wakeLockHolder.tag) + " ** IS FORCE-RELEASED ON TIMEOUT **");
                        wakeLockHolder.resetCounts();
                        if (wakeLockHolder.isHeld()) {
                            wakeLockHolder.refCount = 1;
                            wakeLockHolder.release();
                        }
                    }
                }
                return;
            case 6:
                ChannelHolder channelHolder = (ChannelHolder) this.L;
                synchronized (channelHolder.lock) {
                    TimeoutTask timeoutTask = (TimeoutTask) channelHolder.pendingTask;
                    // Fires the pending timeout only if one is set. This happens under the
                    // holder's lock.
                    if (timeoutTask != null) {
                        timeoutTask.onTimeout();
                    }
                }
                return;
            case 7:
                AutoScroller autoScroller = (AutoScroller) this.L;
                ScrollableView scrollableView = autoScroller.target;
                ScrollerState scrollerState = autoScroller.scroller;
                // Runs only while animating; once animating is false the runnable stops reposting
                // itself.
                if (autoScroller.animating) {
                    // Restarts the ramp from now. A stopTime of -1 means no stop has been
                    // requested, so the end check below cannot trigger yet.
                    if (autoScroller.needsReset) {
                        autoScroller.needsReset = false;
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        scrollerState.startTime = currentAnimationTimeMillis;
                        scrollerState.stopTime = -1;
                        scrollerState.deltaTime = currentAnimationTimeMillis;
                        scrollerState.stopValue = 0.5f;
                    }
                    // Ends scrolling once the ramp-down period after a requested stop has passed,
                    // or when shouldAnimate() refuses.
                    if ((scrollerState.stopTime > 0 && AnimationUtils.currentAnimationTimeMillis() > (scrollerState.stopTime + scrollerState.rampDownDuration) ? 1 : null) != null || !autoScroller.shouldAnimate()) {
                        autoScroller.animating = false;
                        return;
                    }
                    if (autoScroller.needsCancel) {
                        autoScroller.needsCancel = false;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        // Action 3 is MotionEvent.ACTION_CANCEL, sent once so the view drops any
                        // touch gesture in progress before scrolling starts.
                        MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                        scrollableView.onTouchEvent(cancelEvent);
                        cancelEvent.recycle();
                    }
                    long lastTime = scrollerState.deltaTime;
                    // A deltaTime of 0 means the ramp was never started, which is the case the
                    // exception reports.
                    if (lastTime != 0) {
                        long currentAnimationTimeMillis2 = AnimationUtils.currentAnimationTimeMillis();
                        float value = scrollerState.getValueAt(currentAnimationTimeMillis2);
                        // Step = elapsed ms × (4v − 4v²) × targetVelocity. The middle factor is 0
                        // at v = 0 or 1 and peaks at 1 when v = 0.5. Example: 16 ms × 1 × 0.2
                        // gives 3.2, which is truncated to 3.
                        int delta = (int) ((currentAnimationTimeMillis2 - lastTime) * (value * 4.0f + -4.0f * value * value) * scrollerState.targetVelocity);
                        scrollerState.deltaTime = currentAnimationTimeMillis2;
                        autoScroller.listView.scrollListBy(delta);
                        Field field = ViewReflection.cachedField;
                        // Reposts this same runnable for the next animation frame, which makes the
                        // scroll loop continue.
                        scrollableView.postOnAnimation(this);
                        return;
                    }
                    throw new RuntimeException("Cannot compute scroll delta before calling start()");
                }
                return;
            case 8:
                ScrollableView scrollableView2 = (ScrollableView) this.L;
                // Clears the view's reference to the hover runnable before refreshing the drawable
                // state.
                scrollableView2.hoverRunnable = null;
                scrollableView2.drawableStateChanged();
                return;
            case 9:
                // Shows the overflow menu only when both the menu view and its presenter exist;
                // otherwise it does nothing.
                ActionMenuView actionMenuView = ((Toolbar) this.L).s;
                if (actionMenuView != null) {
                    MenuPresenter menuPresenter = actionMenuView.f0;
                    if (menuPresenter != null) {
                        menuPresenter.showOverflow();
                        return;
                    }
                    return;
                }
                return;
            case 10:
                IOException iOException = new IOException("TIMEOUT");
                // The warning is logged only when fail() accepts the timeout error.
                if (((RpcClient) this.L).fail(iOException)) {
                    Log.w("Rpc", "No response");
                    return;
                }
                return;
            case 11:
                HoverView hoverView = (HoverView) this.L;
                // Removes any other queued copies of this runnable so the replay happens once.
                hoverView.removeCallbacks(this);
                MotionEvent motionEvent = hoverView.lastMotionEvent;
                if (motionEvent != null) {
                    // Tool type 3 is TOOL_TYPE_MOUSE. Actions 10 and 1 are ACTION_HOVER_EXIT and
                    // ACTION_UP.
                    boolean isMouse = motionEvent.getToolType(0) == 3;
                    int actionMasked = motionEvent.getActionMasked();
                    // Returns without replaying for a mouse that exited or lifted, or for any
                    // other tool that lifted.
                    if (!(isMouse ? !(actionMasked == 10 || actionMasked == 1) : !(actionMasked == 1))) {
                        return;
                    }
                    // Hover enter (9) and hover move (7) are replayed as hover move; everything
                    // else is replayed as ACTION_MOVE (2).
                    int action = 7;
                    if (!(actionMasked == 7 || actionMasked == 9)) {
                        action = 2;
                    }
                    hoverView.sendSimulatedEvent(motionEvent, action, hoverView.lastEventTime, false);
                    return;
                }
                return;
            case 12:
                ((ConnectionWrapper) this.L).connect();
                return;
            case 13:
                ChatSession chatSession = (ChatSession) this.L;
                ConnectionWrapper connectionWrapper = (ConnectionWrapper) chatSession.payload;
                // Calls e on the client with a message built from the client's class name.
                String name = connectionWrapper.client.getClass().getName();
                GmsClient gmsClient = connectionWrapper.client;
                com.google.android.gms.common.internal.a_2 internalClient = (com.google.android.gms.common.internal.a_2) gmsClient;
                internalClient.e(name + " disconnecting because it was signed out.");
                return;
            case 14:
                ((SignInClient) this.L).listener.onResult(new StatusResult(4, null, null));
                return;
            case 15:
                throw null;
            case 16:
                ((TaskRunner) this.L).execute();
                throw null;
            default:
                // Requests stats only while a peer connection exists and the session is open. The
                // TaskDispatcher receives both the session and this runnable.
                CallSession callSession = (CallSession) this.L;
                PeerConnection peerConnection = callSession.peerConnection;
                if (peerConnection != null && !callSession.closing) {
                    peerConnection.getStats(new TaskDispatcher(17, callSession, this));
                    return;
                }
                return;
        }
    }
}
