/*
 * Implements many one-argument callbacks as a single function object, where the integer kind picks
 * which behavior runs. Each behavior casts the four captured values to the types it needs and
 * treats the argument as its input, such as a preferences object, a frame time, a picked Uri, a
 * text or an animation. The behaviors record the current connection id and trim stored id sets,
 * sum packed 32-bit halves, step timed animations, start recording or providers, fill a list, and
 * forward chat actions to ChatSessionManager. Branches share nothing except the captured objects,
 * which they may mutate.
 */
package app.ui2

import e1.*
import u0.*
import k3.*
import b2.*
import android.content.Context
import android.content.Intent
import android.net.Uri

import app.chat.ui3.ChatSessionManager
import app.chat.ui3.AccountInfo
import app.chat.ui3.ListItemContent
import app.chat.ui3.CallDebugLog
import app.chat.ui3.AttachmentDescriptor
import app.chat.ui3.ListIndexAction
import app.chat.ui3.PhotoPickerCallback
import app.chat.ui3.ResourceDisposer
import app.chat.ui3.DialogResultHandler
import app.chat.ui3.ListCallbackLambda
import app.chat.ui3.ResourceReleaser
import app.chat.ui3.StateSetterLambda
import app.chat.ui3.CallComposables
import app.ui3.CallAlerts
import app.chat.ui3.CallHelpers
import app.chat.ui3.DeferredAction
import app.chat.ui3.ResourceDecodeFunction

import app.cache.MessageRecord

import java.text.DateFormat

import kotlin.jvm.internal.Ref

/**
 * What the captures mean depends entirely on kind; if the captures don't match what that kind's
 * branch expects, the first cast throws ClassCastException. Any kind not listed in invoke runs the
 * scroll-step branch.
 */
class PreviewBinder(val captureA: Any?, val captureB: Any?, val captureC: Any?, val captureD: Any?, val kind: Int) : (Any?)->Any? {

    /**
     * Puts its arguments into the slots the kind 0 branch reads: list to captureA, items to
     * captureB, counter to captureC and owner to captureD; the unused parameter is dropped.
     */
    constructor(list: ArrayList<Any?>?, counter: Ref.IntRef, items: List<*>, unused: Int, owner: f1.p_2) : this(list, items, counter, owner, 0)

    /**
     * Branches return Unit, null or an object built from the captures, so a caller must know which
     * kind it created to use the result.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
        12 -> {
        val remoteDeviceId = captureA as x8.g_2
        val connectionId = captureB as String
        val device2Id = captureC as String
        val applyLatency = captureD as n5.d_2<Set<String>>
        val preferences = p1 as n5.b_2
        // Compares the stored current id with connectionId, which decides between refreshing an id
        // that is already current and registering a new one.
        val currentSelectedDeviceId = e3.c_2.y(preferences, x8.g_2.d, "") as String

        if (currentSelectedDeviceId == connectionId) {
            val activeInfo = remoteDeviceId.c(preferences, connectionId)

            // Acts only when an entry exists and its a field differs from device2Id; a null result
            // or a matching value leaves storage unchanged.
            if (activeInfo != null && activeInfo.a != device2Id) {
                synchronized(remoteDeviceId) {
                    remoteDeviceId.d(preferences, connectionId)

                    // Adds to a fresh HashSet copy, not to the set that was read, and writes the
                    // copy back even if connectionId was already in it.
                    val existingSet = HashSet<String>(e3.c_2.y(preferences, applyLatency, HashSet<String>()) as Collection<String>)
                    existingSet.add(connectionId)
                    preferences.e(applyLatency, existingSet)
                }
            }
        } else {
            var currentCounter = e3.c_2.y(preferences, x8.g_2.c, 0L) as Long

            // Once the counter would reach 30, the entry with the smallest value is dropped first
            if (currentCounter + 1 == 30L) {
                synchronized(remoteDeviceId) {
                    // Reads the counter again inside the lock, so the decrement below uses the
                    // value stored at that moment.
                    val storedCounter = e3.c_2.y(preferences, x8.g_2.c, 0L) as Long
                    var newOwnerDevice1Id = ""
                    var priorityDeviceIds: Set<String> = HashSet<String>()
                    var highestPriorityDevice2Id: String? = null

                    // Finds the smallest id by String ordering across every Set-valued entry and
                    // keeps its set and its key's a field. Because equal ids are skipped, the
                    // first minimum found wins; for example, {"k","c"} then {"c","a"} picks "a"
                    // from the second set.
                    for (entry in preferences.a().entries) {
                        if (entry.value is Set<*>) {
                            val ids = entry.value as Set<String>
                            for (deviceDeviceId in ids) {
                                if (highestPriorityDevice2Id != null && highestPriorityDevice2Id <= deviceDeviceId) {
                                    continue
                                }
                                newOwnerDevice1Id = (entry.key as n5.d_2<*>).a
                                highestPriorityDevice2Id = deviceDeviceId
                                priorityDeviceIds = ids
                            }
                        }
                    }

                    // Removes the chosen id from a copy of its set and writes the copy under the
                    // key built from that entry's a field.
                    val newPriorityDeviceIds = HashSet(priorityDeviceIds)
                    newPriorityDeviceIds.remove(highestPriorityDevice2Id)
                    preferences.e(a0.g_2.X(newOwnerDevice1Id), newPriorityDeviceIds)

                    // Example: with 29 stored, this leaves 28 and the final write stores 29 again,
                    // so this path keeps the counter from passing 29.
                    currentCounter = storedCounter - 1L
                    preferences.d(x8.g_2.c, currentCounter)
                }
            }

            // Runs for every new id, whether or not trimming happened.
            val currentSet = HashSet<String>(e3.c_2.y(preferences, applyLatency, HashSet<String>()) as Collection<String>)
            currentSet.add(connectionId)
            preferences.e(applyLatency, currentSet)

            // Writes the counter first, then marks connectionId as current, so the next call with
            // the same id takes the first branch.
            preferences.d(x8.g_2.c, currentCounter + 1)
            preferences.d(x8.g_2.d, connectionId)
        }
        null
    }
        0 -> {
        val deviceId = captureA as MutableList<Any?>?
        val connectionList = captureB as List<*>
        val random = captureC as Ref.IntRef
        val applyLatency = captureD as f1.p_2

        var currentTotalLatency = 0.toLong()
        // When e is null the loop runs zero times and the list receives 0.
        for (i in 0 until ((p1 as g1.b1_2).e?.a() ?: 0)) {
            // Each Long packs two 32-bit values: Vertical takes the low half and any other q takes
            // the high half. For example, 0x0000000A00000014 adds 20 when Vertical and 10
            // otherwise.
            currentTotalLatency += (if (applyLatency.q == y0.u0_2.Vertical) (p1.e?.b(i) ?: 0L) and 0xFFFFFFFF else (p1.e?.b(i) ?: 0L) shr 32).toInt()
        }

        deviceId?.add(currentTotalLatency.toInt())

        // The counter goes up by one per call and stops once it equals the items list's size.
        if (random.element != connectionList.size) {
            random.element += 1
        }

        Unit
    }
        1 ->  {
        val deviceIdHolder = captureA as g1.l0_2
        val gattClient = captureB as g1.v
        val uiState = captureC as k3.l1_2
        val myinput = captureD as g1.c1_2
        val session2 = p1 as b2.q0_2
        deviceIdHolder.c = b2.c1_2(gattClient, uiState, myinput)
        c.c_2(3, deviceIdHolder)
    }
        10 -> {
        val manager = captureA as ChatSessionManager
        val progressState = captureB as b2.l1_2<Any?>
        val showEllipsisState = captureC as b2.l1_2<Any?>
        val showFullPromptState = captureD as b2.l1_2<Any?>
        val prompt = p1 as Uri?
        if (prompt != null) {
            progressState.value = true
            val callback = PhotoPickerCallback(progressState, showEllipsisState, showFullPromptState, 0)
            manager.enqueue(b2.p_2(manager, prompt, callback, 10))
        }
        Unit
    }
        11 ->  {
        val snapshotTimeState = captureA as b2.l1_2<Any?>
        val startTimeMillis = captureB as u0.c0_2
        val isFirstChild = captureC as Ref.FloatRef
        val node = captureD as sa.v
        val nowMillis = p1 as Long
        val overrideState = snapshotTimeState.value as b2.k3_2<Any?>?
        val currentTimeMillis = if (overrideState != null) (overrideState.value as Number).toLong() else nowMillis
        val anims = startTimeMillis.a

        // Timing restarts when the start time is still Long.MIN_VALUE or when u0.d_2.l(node.g())
        // differs from the cached factor. On restart every animation gets P set, so it takes a new
        // Q on its next step.
        val invalidate = startTimeMillis.c == Long.MIN_VALUE || isFirstChild.element != u0.d_2.l(node.g())
        if (invalidate) {
            startTimeMillis.c = nowMillis
            val content = anims.s
            val size = anims.M
            for (i in 0 until size) {
                (content[i] as u0.a0_2).P = true
            }
            isFirstChild.element = u0.d_2.l(node.g())
        }

        val scale = isFirstChild.element
        // A zero factor would divide by zero, so each animation jumps straight to N.c instead.
        if (scale == 0.toFloat()) {
            val content = anims.s
            val size = anims.M
            for (i in 0 until size) {
                val anim = content[i] as u0.a0_2
                val target = anim.N.c
                anim.M.value = target
                anim.P = true
            }
        } else {
            // Example: now 1000, start 600 and factor 2 give a play time of 200, so an animation
            // with Q 50 is evaluated at 150.
            val playTime = ((currentTimeMillis - startTimeMillis.c) / scale).toLong()
            val content = anims.s
            val size = anims.M
            var isFinished = true
            for (i in 0 until size) {
                val anim = content[i] as u0.a0_2
                // Animations whose O is already true are skipped; any animation still unfinished
                // after this step keeps isFinished false.
                if (!anim.O) {
                    anim.R.b.value = false
                    if (anim.P) {
                        anim.P = false
                        anim.Q = playTime
                    }
                    val elapsed = playTime - anim.Q
                    anim.M.value = anim.N.b(elapsed)
                    anim.O = anim.N.g(elapsed)
                }
                if (!anim.O) {
                    isFinished = false
                }
            }
            startTimeMillis.d.value = !isFinished
        }
        Unit
    }
        2 ->  {
        val mediaRecorder = captureA as l1.y0_2
        val videoRecorderRenderer = captureB as c4.z_2
        val videoRecorder = captureC as c4.y_2
        val videoRecordingOptions = captureD as c4.k_2
        val session4 = p1 as b2.q0_2
        // When b() is false nothing starts, but l1.h0_2() is still returned.
        if (mediaRecorder.b()) {
            val currentValue = mediaRecorder.d
            val newValue = mediaRecorder.v
            val startTime = mediaRecorder.w
            // The callback is built before the capture exists, so it gets an empty reference that
            // is filled only after platformService.c returns.
            val sessionRef = Ref.ObjectRef<Any?>()
            val callback = k2.e_2(currentValue, newValue, sessionRef, 4)
            val platformService = videoRecorderRenderer.a
            platformService.c(videoRecorder, videoRecordingOptions, callback, startTime)
            val capture = c4.e0_2(videoRecorderRenderer, platformService)
            videoRecorderRenderer.b.set(capture)
            sessionRef.element = capture
            mediaRecorder.e = capture
        }

        l1.h0_2()
    }
        3 ->  {
        val pickerRecorder = captureA as Context
        val ownerLifecycle = captureB as androidx.lifecycle.x_2
        val surfaceProvider = captureC as n0.j_2
        val pendingPick = captureD as b2.l1_2<Any?>
        val pickerState = p1 as b2.q0_2
        val instance = m0.d_2.g
        val processProvider = b0.j_2.w(pickerRecorder)
        val providerRef = Ref.ObjectRef<Any?>()
        // The listener runs on the main executor and shares providerRef with the returned
        // ResourceReleaser.
        processProvider.a(
            l1.q_2(processProvider, providerRef, ownerLifecycle, surfaceProvider, pendingPick, 1), pickerRecorder.mainExecutor
        )
        ResourceReleaser(2, providerRef)
    }
        4 ->  {
        val currentState = captureA as List<*>
        val chatSessionManager = captureB as ChatSessionManager
        val _notificationDateFormat = captureC as DateFormat
        val _messageDateFormat = captureD as DateFormat
        val approvedState = p1 as e1.h
        val keySelector = ResourceDecodeFunction(18)
        // The count, the key and type lambdas and the item content all read the same currentState
        // list; 802480018 is passed on unchanged.
        val size = currentState.size
        val keyLambda = ListCallbackLambda(2, keySelector, currentState)
        val typeLambda = ListIndexAction(2, currentState)
        val itemContent = ListItemContent(currentState, chatSessionManager, _notificationDateFormat, _messageDateFormat, 0)
        approvedState.o(size, keyLambda, typeLambda, j2.f_2(802480018, itemContent, true))
        Unit
    }
        5 ->  {
        val manager = captureA as ChatSessionManager
        val chatId = captureB as String
        val selected = captureC as MessageRecord
        val flag = captureD as b2.l1_2<Any?>
        val text = p1 as String
        // The flag is cleared before the update, so it stays false even if updateMessageText
        // throws.
        flag.value = false
        ChatSessionManager.updateMessageText(manager, chatId, selected.d, text)
        Unit
    }
        6 ->  {
        val chatSessionManager = captureA as ChatSessionManager
        val input = captureB as AttachmentDescriptor
        val cameraPermissionHandle = captureC as c.o_2
        val permissionAnnounced = captureD as b2.l1_2<Any?>
        val result = p1 as CallAlerts
        // Only NEEDS_PICKER launches the picker; every other result does nothing.
        if (result == CallAlerts.NEEDS_PICKER) {
            chatSessionManager.launchPicker(input.b, k2.e_2(cameraPermissionHandle, input, permissionAnnounced, 17))
        }
        Unit
    }
        7 ->  {
        val context = captureA as Context
        val chatSessionManager = captureB as ChatSessionManager
        val recordAuthenticatedUser = captureC as AccountInfo
        val categoryIsVisible = captureD as b2.l1_2<Any?>
        val selectedUri = p1 as Uri?
        if (selectedUri != null) {
            // A failure to persist read permission is ignored, and the attachment is still sent.
            try { context.contentResolver.takePersistableUriPermission(selectedUri, Intent.FLAG_GRANT_READ_URI_PERMISSION) } catch (e: Exception) {}
            // Marks recording true before sending; StateSetterLambda wraps the same state.
            CallComposables.writeIsRecording(categoryIsVisible, true)
            chatSessionManager.sendAttachment(recordAuthenticatedUser.account, selectedUri, StateSetterLambda(categoryIsVisible, 2))
        } else { CallDebugLog.logCallEvent("adjunto: selector cerrado sin elegir") }
        Unit
    }
        8 ->  {
        val chatSessionManager = captureA as ChatSessionManager
        val activeRequest = captureB as () -> Any?
        val chatDialog1 = captureC as b2.l1_2<Any?>
        val shouldCreateDialog = captureD as b2.l1_2<Any?>
        val code = p1 as String
        val dialogHandler = DialogResultHandler(activeRequest, chatDialog1, shouldCreateDialog, 2)
        chatSessionManager.dispatch(1, DeferredAction(code, chatSessionManager, dialogHandler))
        Unit
    }
        9 ->  {
        val localPlayer = captureA as androidx.lifecycle.x_2
        val context = captureB as Context
        val isRefreshing = captureC as b2.l1_2<Any?>
        val scannerRecorder = captureD as b2.l1_2<Any?>
        val scanner = p1 as b2.q0_2
        // Refreshes state once right away, then registers a handler built from the same captures
        // and hands that handler to the returned ResourceDisposer.
        CallHelpers.refreshState(localPlayer, context, isRefreshing, scannerRecorder)
        val handleInfo = e.b_2(localPlayer, context, isRefreshing, scannerRecorder, 1)
        localPlayer.g().a(handleInfo)
        ResourceDisposer(9, localPlayer, handleInfo)
    }
        else -> {
        val consumed = captureA as Ref.FloatRef
        val scrollLogic = captureB as x5.a_2
        val scrollScope = captureC as y0.n1_2
        val shouldStop = captureD as l1.j1_2
        val animation = p1 as u0.i_2
        // Example: an animation value of 30 with 20 already consumed gives a delta of 10.
        val delta = (animation.e.value as Number).toFloat() - consumed.element
        if (!y0.o0_2.a(delta)) {
            // Stop when the scroll could not consume the whole delta
            if (!y0.o0_2.a(delta - scrollLogic.c(scrollScope, delta))) {
                animation.a()
                return Unit
            }
            // Adds only delta, so if scrollLogic.c used all 10, consumed becomes 30.
            consumed.element += delta
        }
        // The stop check sees the total consumed, so it can cancel even after a fully consumed
        // step.
        if (shouldStop.invoke(consumed.element) as Boolean) {
            animation.a()
        }
        Unit
    }
        }
    }
}
