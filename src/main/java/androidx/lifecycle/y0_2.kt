/*
 * Runs one of many small tasks on a single captured object and returns the task's result, or Unit
 * when the task has none. Each branch of invoke casts that object to the type it works on, so
 * pairing an id with an object of another type fails with ClassCastException at that cast. The
 * tasks range from plain casts and getters to locked state updates, saved-state bundles, a
 * random-number step, native database setup and node invalidation. No branch keeps state in this
 * class; any state lives in the captured object or in shared singletons.
 */
package androidx.lifecycle

import android.app.ActivityOptions
import android.app.PendingIntent
import android.app.RemoteAction
import android.os.Build
import android.util.Log
import android.view.ViewParent
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import animation.AnimatableFactory
import app.chat.ui3.CallDebugLog
import calls.ScheduledAction
import common.Size2
import common.Unit
import compat.ActivityOptionsHelper
import kotlinx.coroutines.CoroutineScope
import coroutines.ResumableContinuation
import extensions.Extensions
import geometry.GeometryValue
import geometry.SizeUtils
import gesture.DragSource
import input.InputConnectionHost
import input.InputMethodHost
import interaction.DeferredValue
import app.bridge.DragRange
import invalidation.NodeInvalidation
import items.SelectionItem
import java.io.IOException
import java.util.concurrent.CancellationException
import model.ModelValue
import net.zetetic.database.sqlcipher.SQLiteDatabase
import nodes.CachedLayoutNode
import nodes.CachedNode
import options.CombinationTable
import options.FirstOption
import options.SecondOption
import painting.SizeDependentValue
import app.chat.task.Recomposer
import app.chat.task.RecomposerState
import saveable.SavedStateBridge
import saveable.SaveableHolder
import scope.CloseableResource
import scope.Defaults
import selection.SelectionCleanup
import selection.SnapshotCacheEntry
import app.call.EncryptedBlobStore
import app.call.FetchException
import tracking.TrackedNode
import tree.TreeNode
import units.PackedSource
import units.PackedValue

// The id passed to the constructor selects which deferred action runs on the captured value.
class y0_2(@JvmField val s: Int, @JvmField val L: Any?) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (s) {
            0 -> x0_2.g(L as h1_2)
            1 -> {
                val recomposer = L as Recomposer
                // The pending continuation is read and the shutdown check is made while holding
                // stateLock, so both see one consistent state.
                val continuation = synchronized(recomposer.stateLock) {
                    val pending = recomposer.pendingContinuation()
                    // Any state ordered at or below ShuttingDown aborts the wait: a
                    // CancellationException is thrown with closeCause attached as its cause.
                    if ((recomposer.state.value as RecomposerState).compareTo(RecomposerState.ShuttingDown) <= 0) {
                        val cause = recomposer.closeCause
                        val error: Throwable = CancellationException("Recomposer shutdown; frame clock awaiter will never resume")
                        error.initCause(cause)
                        throw error
                    }
                    pending
                }
                // Resumption happens after the synchronized block, so the continuation's code
                // never runs while stateLock is held; a null continuation means there is nothing
                // to resume.
                if (continuation != null) {
                    (continuation as ResumableContinuation).resumeWith(Unit.INSTANCE)
                }
                Unit.INSTANCE
            }
            // Throws IndexOutOfBoundsException for lists with fewer than three elements and
            // ClassCastException when the third element is not an Int.
            2 -> (L as List<*>)[2] as Int
            3 -> {
                val holder = L as SizeDependentValue
                val sizeState = holder.sizeState
                // The factory is only called for a size that is neither the packed constant tested
                // here nor empty according to SizeUtils; otherwise the result is null.
                if ((sizeState.value as SizeUtils).packedValue == 9205357640488583168L
                    || SizeUtils.isEmpty((sizeState.value as SizeUtils).packedValue)
                ) {
                    null
                } else {
                    holder.factory.createForSize((sizeState.value as SizeUtils).packedValue)
                }
            }
            4 -> L as GeometryValue
            5 -> {
                val node = L as ToggleNodeAlias
                // The flag is flipped by reporting the negated value to onValueChange; this branch
                // itself never writes node.value.
                node.onValueChange.invoke(!node.value)
                Unit.INSTANCE
            }
            6 -> {
                val holder = L as SaveableHolder
                val saver = holder.saver
                // A holder whose value is still null fails with IllegalArgumentException before
                // the saver is called; otherwise the saver's result is returned.
                val value = holder.value ?: throw IllegalArgumentException("Value should be initialized")
                saver.save(holder, value)
            }
            7 -> {
                val bridge = L as SavedStateBridge
                val bundle = Extensions.bundleOf()
                bridge.registry.performSave(bundle)
                // An empty bundle after performSave is reported as null, so the result is either a
                // bundle with entries or null.
                if (bundle.isEmpty()) null else bundle
            }
            8 -> L as ModelValue
            9 -> {
                val source = L as DragSource
                DragRange(source, 0.0f)
            }
            10 -> (L as DeferredValue).compute()
            11 -> {
                val packed = (L as PackedSource).packedValue()
                PackedValue(packed)
            }
            12 -> {
                val cleanupContainer = L as SelectionCleanup
                // The whole pass repeats as long as hasPending returns true, so entries that
                // arrive during a pass are handled before invoke returns.
                do {
                    synchronized(cleanupContainer.lock) {
                        // synchronized is reentrant, so an onValue callback on the same thread
                        // could enter this block again; the isProcessing flag makes such a nested
                        // entry skip the walk instead of touching entries mid-iteration.
                        if (!cleanupContainer.isProcessing) {
                            cleanupContainer.isProcessing = true
                            try {
                                val entries = cleanupContainer.entries
                                val content = entries.content
                                val size = entries.size
                                for (index in 0 until size) {
                                    val entry = content[index] as SnapshotCacheEntry
                                    val values = entry.values
                                    val onValue = entry.onValue
                                    val elements = values.elements
                                    val metadata = values.metadata
                                    // If metadata has fewer than two words, lastGroup is negative,
                                    // nothing is reported and the set is only cleared.
                                    val lastGroup = metadata.size - 2
                                    if (lastGroup >= 0) {
                                        var group = 0
                                        // Walk the metadata groups and report every occupied slot.
                                        while (true) {
                                            var word = metadata[group]
                                            // Groups for which this mask test equals the constant
                                            // are skipped whole; the others have their control
                                            // bytes checked one at a time.
                                            if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                                // count is 8 for every group before lastGroup and 7
                                                // for lastGroup: with group 3 and lastGroup 3 the
                                                // difference is 0, its inverse is -1, and -1 ushr 31
                                                // is 1, giving 8 - 1 = 7; a negative difference
                                                // inverts to a non-negative number whose shift is 0.
                                                val count = 8 - ((group - lastGroup).inv() ushr 31)
                                                for (slot in 0 until count) {
                                                    // A low byte under 128 marks a filled slot, whose
                                                    // element index is group times 8 plus slot, so group
                                                    // 2, slot 3 reads elements[19].
                                                    if ((word and 0xffL) < 128L) {
                                                        onValue.invoke(elements[(group shl 3) + slot])
                                                    }
                                                    word = word shr 8
                                                }
                                                // A count below 8 only occurs on lastGroup, so this
                                                // ends the walk once that group has been examined.
                                                if (count != 8) {
                                                    break
                                                }
                                            }
                                            if (group == lastGroup) {
                                                break
                                            }
                                            group++
                                        }
                                    }
                                    // Each entry's set is emptied after its values are reported,
                                    // so a later pass does not report them again.
                                    values.clear()
                                }
                            } finally {
                                // Resetting the flag in finally keeps it from staying true when
                                // onValue throws, which would make every later call skip the walk.
                                cleanupContainer.isProcessing = false
                            }
                        }
                    }
                } while (cleanupContainer.hasPending())
                Unit.INSTANCE
            }
            13 -> L as ViewParent
            14 -> (L as SelectionItem).snapshot()
            15 -> {
                (L as CloseableResource).close()
                Unit.INSTANCE
            }
            16 -> {
                val actionIntent = (L as RemoteAction).actionIntent
                // From API 34 on, the intent is sent with options prepared by
                // ActivityOptionsHelper, and a cancelled PendingIntent is only logged; on older
                // versions send() has no catch, so PendingIntent.CanceledException propagates to
                // the caller.
                if (Build.VERSION.SDK_INT >= 34) {
                    try {
                        actionIntent.send(ActivityOptionsHelper.prepare(ActivityOptions.makeBasic()).toBundle())
                    } catch (e: PendingIntent.CanceledException) {
                        Log.e("TextClassification", "error sending pendingIntent: " + actionIntent + " error: " + e)
                    }
                } else {
                    actionIntent.send()
                }
                Unit.INSTANCE
            }
            17 -> {
                val byteArray = L as ByteArray
                // Wraps the bytes with a fixed file name and the audio/aac MIME type.
                Size2(byteArray, "nota-de-voz.aac", "audio/aac")
            }
            18 -> L as String
            19 -> {
                val seed = L as kotlin.jvm.internal.Ref.LongRef
                // Linear congruential step; 24 bits of the new state become a float in [0, 1].
                seed.element = seed.element * 6364136223846793005L + 1442695040888963407L
                ((seed.element ushr 33) and 0xffffffL).toFloat() / 16777215
            }
            20 -> {
                val action = L as ScheduledAction
                // A disabled action is skipped entirely, and neither the counter nor the timestamp
                // changes.
                if (action.enabled) {
                    synchronized(CallDebugLog.lock) {
                        CallDebugLog.invocationCount++
                        CallDebugLog.lastInvocationTime = (CallDebugLog.clock.invoke() as Number).toLong()
                    }
                    // The callback runs after the synchronized block, so CallDebugLog.lock is not
                    // held while it executes.
                    action.callback.invoke()
                }
                Unit.INSTANCE
            }
            21 -> {
                val node: TreeNode = L as TrackedNode
                // A detached node is never read; it yields Defaults.EMPTY instead.
                if (node.isAttached) Extensions.readFromNode(node) else Defaults.EMPTY
            }
            22 -> (L as ArrayList<*>).size
            23 -> {
                val table = L as CombinationTable
                val firstOptions = FirstOption.ALL
                // The result is true only when lookup returns non-null for every pairing of a
                // FirstOption.ALL element with a SecondOption.ALL element, and return false leaves
                // invoke at the first missing pair; if either list is empty, no pair is checked
                // and the result is true.
                if (!firstOptions.isEmpty()) {
                    for (first in firstOptions) {
                        val secondOptions = SecondOption.ALL
                        if (secondOptions.isEmpty()) {
                            continue
                        }
                        val iterator = secondOptions.iterator()
                        while (iterator.hasNext()) {
                            if (table.lookup(first, iterator.next()) == null) {
                                return false
                            }
                        }
                    }
                }
                true
            }
            24 -> {
                val encryptedBlobStore = L as EncryptedBlobStore
                val path = encryptedBlobStore.path
                val key = encryptedBlobStore.key
                // The key length is checked before the native library is loaded or any file is
                // touched, and any length other than 32 is rejected.
                if (key.size != 32) {
                    throw IllegalArgumentException("database key must be 32 bytes")
                }
                System.loadLibrary("sqlcipher")
                val parentFile = path.parentFile
                // A path with no parent, or a parent that is already a directory, skips creation;
                // mkdirs returning false means the directory could not be made.
                if (parentFile != null && !parentFile.isDirectory && !parentFile.mkdirs()) {
                    throw IOException("cannot create database directory")
                }
                try {
                    val database = SQLiteDatabase.openOrCreateDatabase(path, key, null, null, null)
                    // IF NOT EXISTS lets the same file be opened repeatedly without failing, and
                    // name is the primary key, so each name maps to at most one blob.
                    try {
                        database.execSQL("CREATE TABLE IF NOT EXISTS blob (name TEXT PRIMARY KEY NOT NULL, data BLOB NOT NULL)")
                    } catch (e: Exception) {
                        database.close()
                        throw e
                    }
                    database
                } catch (e: Exception) {
                    // Any exception from opening the database or creating the table is rethrown as
                    // FetchException with this message.
                    throw FetchException("history database cannot be opened")
                }
            }
            25 -> AnimatableFactory.fromContext((L as CoroutineScope).coroutineContext())
            // The service is looked up through the view's context, and a null result makes the
            // cast throw.
            26 -> (L as InputMethodHost).view.context.getSystemService("input_method") as InputMethodManager
            27 -> {
                val host = L as InputConnectionHost
                // false is passed as fullEditor, the BaseInputConnection flag that marks a full
                // text editor.
                BaseInputConnection(host.view, false)
            }
            28 -> {
                val node = L as CachedNode
                // The cached value is cleared before the invalidations, so anything recomputed
                // after them finds no cached value.
                node.cachedValue = null
                NodeInvalidation.invalidateState(node)
                NodeInvalidation.invalidateLayout(node)
                NodeInvalidation.invalidateDraw(node)
                true
            }
            else -> {
                // Every id outside 0 to 28 lands here, so the captured object must be a
                // CachedLayoutNode; it gets the same clear-then-invalidate steps as id 28 and also
                // returns true.
                val node = L as CachedLayoutNode
                node.cachedValue = null
                NodeInvalidation.invalidateState(node)
                NodeInvalidation.invalidateLayout(node)
                NodeInvalidation.invalidateDraw(node)
                true
            }
        }
    }
}

/**
 * Alias for the toggle node type cast to by id 5.
 */
private typealias ToggleNodeAlias = toggle.ToggleNode
