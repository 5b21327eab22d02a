/*
 * Holds six untyped slots that each method casts to the types it needs, so the constructor used,
 * or the slots a caller set by hand, must match the method that is called; otherwise a cast or
 * `!!` throws. One constructor stores scope sets, another validates a seed, ids, profile and
 * peers, and the empty one leaves every slot null. The acknowledgement flow keeps a tracker in
 * first, a target string in second, a clock in third, a connection factory in fourth, a busy flag
 * in fifth and the live connection in sixth; refreshStatus and nuvemAdopt both lock the tracker.
 * Other methods fill messaging request parameters, assemble a transport event, build a session
 * config backed by a SurfaceTexture, list sessions in order, and produce tint lists and rating-bar
 * drawables for the abc_ resources.
 */
package app.sync

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.Shader
import android.graphics.SurfaceTexture
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.Size
import android.view.Surface

import com.lanledor.chat.kids.R

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

import k.w1_2

import app.call.AckConnection
import app.call.AckOutcome
import app.call.AckState
import app.call.AckTracker
import app.call.ClockSnapshot
import app.call.HandleValidator
import app.call.ObjectIdValidator

import app.outbox.PendingAck

import app.sync.q0_2
import app.sync.r0_2
import app.sync.s_2

import z.l1_2
import z.o1_2

/**
 * Shared holder used by several unrelated helpers; each member reads only the
 * slots it needs.
 */
class BackupPayload {
    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null
    @JvmField
    var third: Any? = null
    @JvmField
    var fourth: Any? = null
    @JvmField
    var fifth: Any? = null
    @JvmField
    var sixth: Any? = null

    /**
     * A null set becomes the empty set; otherwise first is a read-only view of the caller's set,
     * so later changes to it show through first, while second wraps a HashSet copy and does not
     * change.
     */
    constructor(set: Set<*>?, primaryName: String?, secondaryName: String?) {
        val scopes: Set<*> = if (set == null) {
            Collections.EMPTY_SET
        } else {
            Collections.unmodifiableSet(set)
        }
        first = scopes
        val map: Map<*, *> = Collections.EMPTY_MAP
        third = primaryName
        fourth = secondaryName
        fifth = b8.a_2.b
        val allScopes = HashSet<Any?>(scopes)
        val iterator = map.values.iterator()
        if (iterator.hasNext()) {
            iterator.next()
            throw ClassCastException()
        }
        second = Collections.unmodifiableSet(allScopes)
    }

    /**
     * Every slot is written before any check runs; a failed check throws from the constructor, so
     * the object is not returned to the caller.
     */
    constructor(
        seed: ByteArray,
        localId: String?,
        remoteId: String?,
        ownName: String,
        ownHandle: String,
        peers: ArrayList<*>
    ) {
        first = localId
        second = remoteId
        third = ownName
        fourth = ownHandle
        fifth = peers
        // Copying the seed means later changes to the caller's array don't reach sixth; the copy
        // must be exactly 32 bytes, so a 31-byte seed throws "bad seed".
        val seedCopy = Arrays.copyOf(seed, seed.size)
        sixth = seedCopy
        if (seedCopy.size != 32) {
            throw IllegalArgumentException("bad seed")
        }
        if (!ObjectIdValidator.isValid(localId) || !ObjectIdValidator.isValid(remoteId)) {
            throw IllegalArgumentException("bad ids")
        }
        // The name may not have leading or trailing whitespace: " Ann" fails because trimming
        // gives "Ann", which differs from the input.
        if (ownName.trim() != ownName || !HandleValidator.isValid(ownHandle)) {
            throw IllegalArgumentException("bad profile")
        }
        // Up to 2000 peers are accepted; a list of 2001 throws.
        if (peers.size > 2000) {
            throw IllegalArgumentException("too many peers")
        }
    }

    /**
     * Leaves all six slots null; callers must set the slots a method reads before calling it.
     */
    constructor()

    /**
     * Takes one clock snapshot, then refreshes and reads the tracker under its lock, so no other
     * code synchronizing on the tracker can run between the refresh and the state read.
     */
    fun refreshStatus(): AckState {
        val record = (third as () -> ClockSnapshot)()
        val tracker = first as AckTracker
        return synchronized(tracker) {
            tracker.refresh(record.wallTime, record.monotonicTime)
            tracker.state
        }
    }

    /**
     * Fills params from first (app id, name and key), second (version data), sixth (installation
     * id and token), and fifth and fourth (heartbeat and client info providers); sender and
     * subtype both receive rtdb, and scope is always "*".
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun populateMessageParams(rtdb: String, params: Bundle, includeApiKey: Boolean) {
        params.putString("scope", "*")
        params.putString("sender", rtdb)
        params.putString("subtype", rtdb)
        val firebaseApp = first as k8.g_2
        // a() is called on first before each read of its fields here and below; keep that order
        // when adding reads.
        firebaseApp.a()
        params.putString("gmp_app_id", firebaseApp.c.b)
        params.putString("gmsv", (second as f9.s_2).d().toString())
        params.putString("osv", android.os.Build.VERSION.SDK_INT.toString())
        params.putString("app_ver", (second as f9.s_2).b())
        val metadata = second as f9.s_2
        // If e is still null, g() runs under metadata's lock and e is read again inside that same
        // lock, so two callers locking metadata don't both run g().
        val versionName = synchronized(metadata) {
            if (metadata.e as String? == null) {
                metadata.g()
            }
            metadata.e as String?
        }
        params.putString("app_ver_name", versionName)
        val app = first as k8.g_2
        app.a()
        val appName = app.b
        // The app name is hashed with SHA-1 and Base64-encoded URL-safe without padding or line
        // wrap, so the 20-byte digest becomes 27 characters. If SHA-1 is unavailable, the literal
        // "[HASH-ERROR]" is sent instead.
        val appIdHash = try {
            val md = MessageDigest.getInstance("SHA-1")
            val digest = md.digest(appName.toByteArray())
            android.util.Base64.encodeToString(digest, android.util.Base64.URL_SAFE or android.util.Base64.NO_PADDING or android.util.Base64.NO_WRAP)
        } catch (e: NoSuchAlgorithmException) {
            "[HASH-ERROR]"
        }
        params.putString("firebase-app-name-hash", appIdHash)
        if (includeApiKey) {
            val keyApp = first as k8.g_2
            keyApp.a()
            params.putString("Goog-Api-Key", keyApp.c.a)
        }
        // A failed or interrupted token lookup is only logged and the auth header is left out; an
        // empty token is logged as a warning and not sent.
        try {
            val id = (x.c_2.k((sixth as a9.d_2).d()) as a9.a_2).a
            if (!TextUtils.isEmpty(id)) {
                params.putString("Goog-Firebase-Installations-Auth", id)
            } else {
                Log.w("FirebaseMessaging", "FIS auth token is empty")
            }
        } catch (e: ExecutionException) {
            Log.e("FirebaseMessaging", "Failed to get FIS auth token", e)
        } catch (e: InterruptedException) {
            Log.e("FirebaseMessaging", "Failed to get FIS auth token", e)
        }
        // This lookup is outside any try block, so its ExecutionException or InterruptedException
        // reaches the caller, as the @Throws annotation declares.
        val fisId = x.c_2.k((sixth as a9.d_2).c()) as String?
        params.putString("appid", fisId)
        params.putString("cliv", "fcm-25.1.3")
        // Client headers are considered only when both providers return non-null.
        val heartbeat = (fifth as z8.a_2).get() as x8.f_2?
        val infos = (fourth as z8.a_2).get() as h9.b_2?
        if (heartbeat != null && infos != null) {
            val controller = heartbeat as x8.c_2
            // 3 when a heartbeat is due and has just been stored, 1 otherwise.
            val logType = synchronized(controller) {
                // The due check uses this timestamp, while the stored entry is formatted from a
                // second clock reading taken under the same storage lock.
                val currentTimeMillis = System.currentTimeMillis()
                val storage = controller.a.get() as x8.g_2
                val due = synchronized(storage) {
                    storage.e(x8.g_2.b, currentTimeMillis)
                }
                if (due) {
                    synchronized(storage) {
                        val formatted = storage.b(System.currentTimeMillis())
                        storage.a.a(q9.jd(20, storage, formatted))
                    }
                    3
                } else {
                    1
                }
            }
            // With logType 1, no client headers are added; with 3, both the log-type header and
            // infos.a() are sent.
            if (logType != 1) {
                params.putString("Firebase-Client-Log-Type", s_2.l(logType).toString())
                params.putString("Firebase-Client", infos.a())
            }
        }
    }

    /**
     * sixth must be set before the first call; a repeated key replaces the earlier value.
     */
    fun addMetadata(key: String, value: String) {
        val metadata = sixth as HashMap<String, String>?
        if (metadata == null) {
            throw IllegalStateException("Property \"autoMetadata\" has not been set")
        }
        metadata[key] = value
    }

    /**
     * Collects every missing required slot before throwing, so one exception names all of them.
     * For example, with only first and third set, the message is "Missing required properties:
     * eventMillis uptimeMillis autoMetadata". second is the only slot allowed to be null.
     */
    fun build(): x6.h {
        var missing = if (first as String? == null) {
            " transportName"
        } else {
            ""
        }
        if (third as x6.l_2? == null) {
            missing = missing + " encodedPayload"
        }
        if (fourth as Long? == null) {
            missing = missing + " eventMillis"
        }
        if (fifth as Long? == null) {
            missing = missing + " uptimeMillis"
        }
        if (sixth as HashMap<*, *>? == null) {
            missing = missing + " autoMetadata"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        return x6.h(
            first as String,
            second as Int?,
            third as x6.l_2,
            fourth as Long,
            fifth as Long,
            sixth as HashMap<String, String>
        )
    }

    /**
     * Sizes a new SurfaceTexture (texture name 0) to the Size in fourth, wraps it in a Surface,
     * and builds the config from third and that size.
     */
    fun createSessionConfig(): o1_2 {
        val texture = SurfaceTexture(0)
        val size = fourth as Size
        texture.setDefaultBufferSize(size.width, size.height)
        val surface = Surface(texture)
        val builder = z.k1_2.d(third as r0_2, size)
        builder.b.s = 1
        val deferrable: z.k0_2 = x.g1_2(surface)
        first = deferrable
        // The release is chained to the termination future on the given executor, so the surface
        // and texture stay alive after this method returns.
        val termination = c0.j_2.d(deferrable.e)
        // Releases the surface and its texture once the deferrable surface terminates.
        val release = m6.d_2(15, surface, texture)
        val executor = ka.a_2.t()
        termination.a(c0.i_2(0, termination, release), executor)
        // first is read back with a cast here, so it must still hold the deferrable surface
        // created above.
        builder.b(first as x.g1_2, x.t_2.d, -1)
        // Any listener left in sixth by an earlier call gets b() before it is replaced, so sixth
        // only ever holds the newest listener.
        val previous = sixth as l1_2?
        previous?.b()
        val listener = l1_2(q0_2(0, this))
        sixth = listener
        builder.f = listener
        return builder.c()
    }

    /** Closes the surfaces of every session ordered before [session]. */
    fun closeSessionsBefore(session: CaptureSessionImpl) {
        // Stops at the first session identical to session; if session is not in the list, every
        // session is processed.
        val sessions = sessionsInOrder()
        for (item in sessions) {
            val current = item as CaptureSessionImpl
            if (current === session) {
                break
            }
            // Releasing and nulling pendingReleases under the session's own lock means a later pass
            // finds it null and skips the release, but the timeout is still cancelled on every pass.
            synchronized(current.lock) {
                val surfaces = current.pendingReleases
                if (surfaces != null) {
                    for (surface in surfaces as List<androidx.camera.core.impl.DeferrableSurface>) {
                        surface.close()
                    }
                    current.pendingReleases = null
                }
            }
            current.timeout.cancel()
        }
    }

    /**
     * Copies third while holding second's lock, so callers can iterate the snapshot while the set
     * changes; a null second throws from !!.
     */
    fun captureSessions(): ArrayList<Any?> {
        synchronized(second!!) {
            return ArrayList<Any?>(third as LinkedHashSet<*>)
        }
    }

    /**
     * Captured sessions (third) come before pending ones (fifth), each in insertion order, so
     * third {A, B} and fifth {C} give [A, B, C]. Locking second again inside is reentrant on the
     * same thread, so both copies are taken while the lock is held.
     */
    fun sessionsInOrder(): ArrayList<Any?> {
        val list = synchronized(second!!) {
            val result = ArrayList<Any?>()
            result.addAll(captureSessions())
            val pending = synchronized(second!!) {
                ArrayList<Any?>(fifth as LinkedHashSet<*>)
            }
            result.addAll(pending)
            result
        }
        return list
    }

    /**
     * Checks specific drawables first, then the two spinner drawables, then the id arrays in
     * second, fifth and sixth in that order, then the seekbar thumb; anything unmatched returns
     * null.
     */
    fun getTintList(context: Context, resId: Int): ColorStateList? {
        if (resId == R.drawable.abc_edit_text_material) {
            return b0.j_2.u(context, R.color.abc_tint_edittext)
        }
        if (resId == R.drawable.abc_switch_track_mtrl_alpha) {
            return b0.j_2.u(context, R.color.abc_tint_switch_track)
        }
        if (resId == R.drawable.abc_switch_thumb_material) {
            val states = arrayOfNulls<IntArray>(3)
            val colors = IntArray(3)
            val thumbColors = w1_2.d(context, R.attr.colorSwitchThumbNormal)
            // When the thumb attribute resolves to a stateful list, the first and last colors come
            // from that list; otherwise both come from the attribute directly. The middle color
            // always comes from colorControlActivated.
            if (thumbColors != null && thumbColors.isStateful) {
                states[0] = w1_2.b
                colors[0] = thumbColors.getColorForState(states[0], 0)
                states[1] = w1_2.e
                colors[1] = w1_2.c(context, R.attr.colorControlActivated)
                states[2] = w1_2.f
                colors[2] = thumbColors.defaultColor
            } else {
                states[0] = w1_2.b
                colors[0] = w1_2.b(context, R.attr.colorSwitchThumbNormal)
                states[1] = w1_2.e
                colors[1] = w1_2.c(context, R.attr.colorControlActivated)
                states[2] = w1_2.f
                colors[2] = w1_2.c(context, R.attr.colorSwitchThumbNormal)
            }
            return ColorStateList(states, colors)
        }
        if (resId == R.drawable.abc_btn_default_mtrl_shape) {
            return buildColorStateList(context, w1_2.c(context, R.attr.colorButtonNormal))
        }
        if (resId == R.drawable.abc_btn_borderless_material) {
            // A base color of 0 is fully transparent ARGB, so a borderless button's default state
            // has no fill.
            return buildColorStateList(context, 0)
        }
        if (resId == R.drawable.abc_btn_colored_material) {
            return buildColorStateList(context, w1_2.c(context, R.attr.colorAccent))
        }
        if (resId != R.drawable.abc_spinner_mtrl_am_alpha && resId != R.drawable.abc_spinner_textfield_background_material) {
            // An id found in more than one array takes the first match, so second wins over fifth
            // and fifth wins over sixth.
            if (contains(resId, second as IntArray)) {
                return w1_2.d(context, R.attr.colorControlNormal)
            }
            if (contains(resId, fifth as IntArray)) {
                return b0.j_2.u(context, R.color.abc_tint_default)
            }
            if (contains(resId, sixth as IntArray)) {
                return b0.j_2.u(context, R.color.abc_tint_btn_checkable)
            }
            if (resId == R.drawable.abc_seekbar_thumb_material) {
                return b0.j_2.u(context, R.color.abc_tint_seek_thumb)
            }
            return null
        }
        return b0.j_2.u(context, R.color.abc_tint_spinner)
    }

    /**
     * Sends the next pending acknowledgement and records its outcome; does
     * nothing but refresh the status when a run is already in progress.
     */
    fun nuvemAdopt() {
        val tracker = first as AckTracker
        val clock = third as () -> ClockSnapshot
        val activeConnection = sixth as AtomicReference<AckConnection?>
        val busy = fifth as AtomicBoolean
        // Only the caller that switches busy from false to true runs the send; any caller that
        // overlaps it just refreshes the status. The finally block resets busy.
        if (!busy.compareAndSet(false, true)) {
            refreshStatus()
            return
        }

        var deviceSignature: PendingAck? = null
        var deviceKeys: AckConnection? = null

        try {
            val clockRecord = clock()
            deviceSignature = tracker.nextPending(clockRecord.wallTime, clockRecord.monotonicTime)

            if (deviceSignature == null) {
                refreshStatus()
            } else {
                deviceKeys = (fourth as () -> AckConnection)()
                // The connection is published in sixth while the ack is in flight, so other code
                // can reach it; the finally block removes it again.
                activeConnection.set(deviceKeys)

                // Opening the connection can change the tracker's state, so the status is checked
                // again, and the ack is sent only if it is still ACK_IN_FLIGHT.
                if (refreshStatus() != AckState.ACK_IN_FLIGHT) {
                    refreshStatus()
                } else {
                    val rekeyResult = deviceKeys.acknowledge(second as String, deviceSignature.token)
                    val clockRecordB = clock()
                    // Ordinal 1 maps to ACKNOWLEDGED, ordinals 2, 3, 4 and 7 map to REJECTED, and
                    // any other ordinal, such as 0 or 5, is recorded as UNCERTAIN.
                    val source = when (rekeyResult.ordinal) {
                        1 -> AckOutcome.ACKNOWLEDGED
                        2, 3, 4, 7 -> AckOutcome.REJECTED
                        else -> AckOutcome.UNCERTAIN
                    }
                    tracker.record(deviceSignature, source, clockRecordB.wallTime, clockRecordB.monotonicTime)
                }
            }
        } catch (exception: Exception) {
            // If the failure happened before an ack was taken, only the status is refreshed; after
            // that, the ack is recorded as UNCERTAIN with a fresh clock reading.
            if (deviceSignature == null) {
                refreshStatus()
            } else {
                val recordB = clock()
                tracker.record(deviceSignature, AckOutcome.UNCERTAIN, recordB.wallTime, recordB.monotonicTime)
            }
        } finally {
            // The slot is cleared only if it still holds this run's connection, which may be null.
            // The connection is closed before busy is released, so the next run can't overlap this
            // cleanup.
            activeConnection.compareAndSet(deviceKeys, null)
            deviceKeys?.close()
            busy.set(false)
        }
    }

    companion object {
        @JvmStatic
        fun contains(x: Int, items: IntArray) = items.any { it == x }

        @JvmStatic
        fun buildColorStateList(context: Context, baseColor: Int): ColorStateList {
            val states = arrayOfNulls<IntArray>(4)
            val colors = IntArray(4)
            val rippleInternalSrgb = k.w1_2.c(context, R.attr.colorControlHighlight)
            val disabledColorsHigh: Int = k.w1_2.b(context, R.attr.colorButtonNormal)

            // Disabled, pressed, focused and default states, in that order.
            states[0] = k.w1_2.b
            colors[0] = disabledColorsHigh
            states[1] = k.w1_2.d
            // The pressed and focused colors come from the same call with the highlight color and
            // baseColor, so those two states look identical.
            colors[1] = t4.a_2.b(rippleInternalSrgb, baseColor)
            states[2] = k.w1_2.c
            colors[2] = t4.a_2.b(rippleInternalSrgb, baseColor)
            states[3] = k.w1_2.f
            colors[3] = baseColor

            return ColorStateList(states, colors)
        }

        @JvmStatic
        fun applyTint(drawable: Drawable, color: Int, mode: PorterDuff.Mode?) {
            // mutate() runs first so the filter doesn't change other drawables sharing the same
            // constant state; a null mode falls back to k.o_2.b.
            val mutated = drawable.mutate()
            val blendMode = mode ?: k.o_2.b
            val filter = synchronized(k.o_2::class.java) {
                k.f1_2.e(color, blendMode)
            }
            mutated.setColorFilter(filter)
        }

        @JvmStatic
        fun buildRatingDrawable(tint: k.f1_2, ctx: Context, dimenResId: Int): LayerDrawable {
            val tileSize = ctx.resources.getDimensionPixelSize(dimenResId)

            val bgBase = tint.c(ctx, R.drawable.abc_star_black_48dp)
            val secBase = tint.c(ctx, R.drawable.abc_star_half_black_48dp)

            val bgDrawable: BitmapDrawable
            val progressDrawable: BitmapDrawable

            if (bgBase is BitmapDrawable && bgBase.getIntrinsicWidth() == tileSize && bgBase.getIntrinsicHeight() == tileSize) {
                bgDrawable = bgBase
                progressDrawable = BitmapDrawable(bgDrawable.getBitmap())
            } else {
                val bgBmp = Bitmap.createBitmap(tileSize, tileSize, Bitmap.Config.ARGB_8888)
                val bgCanvas = Canvas(bgBmp)
                bgBase.setBounds(0, 0, tileSize, tileSize)
                bgBase.draw(bgCanvas)
                bgDrawable = BitmapDrawable(bgBmp)
                progressDrawable = BitmapDrawable(bgBmp)
            }

            // The progress layer shares the background bitmap but repeats it along X, so a wider
            // layer shows a row of stars.
            progressDrawable.setTileModeX(Shader.TileMode.REPEAT)

            val secDrawable: BitmapDrawable
            if (secBase is BitmapDrawable && secBase.getIntrinsicWidth() == tileSize && secBase.getIntrinsicHeight() == tileSize) {
                secDrawable = secBase
            } else {
                val sBmp = Bitmap.createBitmap(tileSize, tileSize, Bitmap.Config.ARGB_8888)
                val sCanvas = Canvas(sBmp)
                secBase.setBounds(0, 0, tileSize, tileSize)
                secBase.draw(sCanvas)
                secDrawable = BitmapDrawable(sBmp)
            }

            val layers = arrayOf<Drawable>(bgDrawable, secDrawable, progressDrawable)
            val fgDrawable = LayerDrawable(layers)
            fgDrawable.setId(0, android.R.id.background)
            fgDrawable.setId(1, android.R.id.secondaryProgress)
            fgDrawable.setId(2, android.R.id.progress)

            return fgDrawable
        }
    }
}
