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

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatDrawableManager
import androidx.appcompat.widget.ResourceManagerInternal
import androidx.appcompat.widget.ThemeUtils
import androidx.core.graphics.ColorUtils

import com.google.android.datatransport.runtime.EncodedPayload
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.gms.signin.SignInOptions
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.heartbeatinfo.HeartBeatInfo
import com.google.firebase.inject.Provider
import com.google.firebase.installations.FirebaseInstallationsApi
import com.google.firebase.platforminfo.UserAgentPublisher

import app.call.AckOutcome
import app.call.AckState
import app.call.CustodyAcknowledgement
import app.call.ClockSnapshot
import app.call.EnvelopeClient
import app.call.HandleValidator
import app.call.ObjectIdValidator

import o5.AckToken

import androidx.camera.core.DynamicRange
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.ImmediateSurface
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.UseCaseConfig
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import androidx.camera.core.impl.utils.futures.FutureCallback
import androidx.camera.core.impl.utils.futures.Futures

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

    /** A backup's slots under the names the backup codec reads them by: seed, both ids, name, handle, peers. */
    val inFlight: Any? get() = sixth
    val store: Any? get() = first
    val ids: Any? get() = second
    val clock: Any? get() = third
    val sender: Any? get() = fourth
    val running: Any? get() = fifth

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
        fifth = SignInOptions.zaa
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
        if (ownName.trim() != ownName || !HandleValidator.isValidHandle(ownHandle)) {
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
        val tracker = first as CustodyAcknowledgement
        return synchronized(tracker) {
            tracker.refresh(record.monotonicMillis, record.wallMillis)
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
        val firebaseApp = first as FirebaseApp
        // Each read of first's fields goes through its getters, which check first is not deleted.
        params.putString("gmp_app_id", firebaseApp.options.applicationId)
        params.putString("gmsv", (second as AppVersionInfo).gmsVersionCode.toString())
        params.putString("osv", android.os.Build.VERSION.SDK_INT.toString())
        params.putString("app_ver", (second as AppVersionInfo).appVersionCode)
        val versionName = (second as AppVersionInfo).appVersionName
        params.putString("app_ver_name", versionName)
        val appName = (first as FirebaseApp).name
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
            params.putString("Goog-Api-Key", (first as FirebaseApp).options.apiKey)
        }
        // A failed or interrupted token lookup is only logged and the auth header is left out; an
        // empty token is logged as a warning and not sent.
        try {
            val id = Tasks.await((sixth as FirebaseInstallationsApi).getToken(false)).token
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
        val fisId = Tasks.await((sixth as FirebaseInstallationsApi).id)
        params.putString("appid", fisId)
        params.putString("cliv", "fcm-25.1.3")
        // Client headers are considered only when both providers return non-null.
        val heartbeat = (fifth as Provider<*>).get() as HeartBeatInfo?
        val infos = (fourth as Provider<*>).get() as UserAgentPublisher?
        if (heartbeat != null && infos != null) {
            val logType = heartbeat.getHeartBeatCode("fire-iid")
            // With NONE, no client headers are added; otherwise both the log-type header and the
            // user agent are sent.
            if (logType != HeartBeatInfo.HeartBeat.NONE) {
                params.putString("Firebase-Client-Log-Type", logType.code.toString())
                params.putString("Firebase-Client", infos.userAgent)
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
    fun build(): EventInternal {
        var missing = if (first as String? == null) {
            " transportName"
        } else {
            ""
        }
        if (third as EncodedPayload? == null) {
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
        val event = EventInternal.builder()
            .setTransportName(first as String)
            .setCode(second as Int?)
            .setEncodedPayload(third as EncodedPayload)
            .setEventMillis(fourth as Long)
            .setUptimeMillis(fifth as Long)
        for ((key, value) in sixth as HashMap<String, String>) {
            event.addMetadata(key, value)
        }
        return event.build()
    }

    /**
     * Sizes a new SurfaceTexture (texture name 0) to the Size in fourth, wraps it in a Surface,
     * and builds the config from third and that size.
     */
    fun createSessionConfig(): SessionConfig {
        val texture = SurfaceTexture(0)
        val size = fourth as Size
        texture.setDefaultBufferSize(size.width, size.height)
        val surface = Surface(texture)
        val builder = SessionConfig.Builder.createFrom(third as UseCaseConfig<*>, size)
        builder.setTemplateType(1)
        val deferrable: DeferrableSurface = ImmediateSurface(surface)
        first = deferrable
        // The release is chained to the termination future on the given executor, so the surface
        // and texture stay alive after this method returns.
        val termination = Futures.nonCancellationPropagating(deferrable.terminationFuture)
        // Releases the surface and its texture once the deferrable surface terminates.
        val release = object : FutureCallback<Void?> {
            override fun onSuccess(result: Void?) {
                surface.release()
                texture.release()
            }

            override fun onFailure(t: Throwable) {
                throw IllegalStateException("Future should never fail. Did it get completed by GC?", t)
            }
        }
        val executor = CameraXExecutors.directExecutor()
        Futures.addCallback(termination, release, executor)
        // first is read back with a cast here, so it must still hold the deferrable surface
        // created above.
        builder.addSurface(first as ImmediateSurface, DynamicRange.SDR, null, -1)
        // Any listener left in sixth by an earlier call gets closed before it is replaced, so sixth
        // only ever holds the newest listener.
        val previous = sixth as SessionConfig.CloseableErrorListener?
        previous?.close()
        // On a session error the config is built again (second) and the reset callback in fifth,
        // if any, is told.
        val listener = SessionConfig.CloseableErrorListener { _, _ ->
            second = createSessionConfig()
            (fifth as Runnable?)?.run()
        }
        sixth = listener
        builder.setErrorListener(listener)
        return builder.build()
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
            return AppCompatResources.getColorStateList(context, R.color.abc_tint_edittext)
        }
        if (resId == R.drawable.abc_switch_track_mtrl_alpha) {
            return AppCompatResources.getColorStateList(context, R.color.abc_tint_switch_track)
        }
        if (resId == R.drawable.abc_switch_thumb_material) {
            val states = arrayOfNulls<IntArray>(3)
            val colors = IntArray(3)
            val thumbColors = ThemeUtils.getThemeAttrColorStateList(context, R.attr.colorSwitchThumbNormal)
            // When the thumb attribute resolves to a stateful list, the first and last colors come
            // from that list; otherwise both come from the attribute directly. The middle color
            // always comes from colorControlActivated.
            if (thumbColors != null && thumbColors.isStateful) {
                states[0] = DISABLED_STATE_SET
                colors[0] = thumbColors.getColorForState(states[0], 0)
                states[1] = CHECKED_STATE_SET
                colors[1] = ThemeUtils.getThemeAttrColor(context, R.attr.colorControlActivated)
                states[2] = EMPTY_STATE_SET
                colors[2] = thumbColors.defaultColor
            } else {
                states[0] = DISABLED_STATE_SET
                colors[0] = ThemeUtils.getDisabledThemeAttrColor(context, R.attr.colorSwitchThumbNormal)
                states[1] = CHECKED_STATE_SET
                colors[1] = ThemeUtils.getThemeAttrColor(context, R.attr.colorControlActivated)
                states[2] = EMPTY_STATE_SET
                colors[2] = ThemeUtils.getThemeAttrColor(context, R.attr.colorSwitchThumbNormal)
            }
            return ColorStateList(states, colors)
        }
        if (resId == R.drawable.abc_btn_default_mtrl_shape) {
            return buildColorStateList(context, ThemeUtils.getThemeAttrColor(context, R.attr.colorButtonNormal))
        }
        if (resId == R.drawable.abc_btn_borderless_material) {
            // A base color of 0 is fully transparent ARGB, so a borderless button's default state
            // has no fill.
            return buildColorStateList(context, 0)
        }
        if (resId == R.drawable.abc_btn_colored_material) {
            return buildColorStateList(context, ThemeUtils.getThemeAttrColor(context, R.attr.colorAccent))
        }
        if (resId != R.drawable.abc_spinner_mtrl_am_alpha && resId != R.drawable.abc_spinner_textfield_background_material) {
            // An id found in more than one array takes the first match, so second wins over fifth
            // and fifth wins over sixth.
            if (contains(resId, second as IntArray)) {
                return ThemeUtils.getThemeAttrColorStateList(context, R.attr.colorControlNormal)
            }
            if (contains(resId, fifth as IntArray)) {
                return AppCompatResources.getColorStateList(context, R.color.abc_tint_default)
            }
            if (contains(resId, sixth as IntArray)) {
                return AppCompatResources.getColorStateList(context, R.color.abc_tint_btn_checkable)
            }
            if (resId == R.drawable.abc_seekbar_thumb_material) {
                return AppCompatResources.getColorStateList(context, R.color.abc_tint_seek_thumb)
            }
            return null
        }
        return AppCompatResources.getColorStateList(context, R.color.abc_tint_spinner)
    }

    /**
     * Sends the next pending acknowledgement and records its outcome; does
     * nothing but refresh the status when a run is already in progress.
     */
    fun nuvemAdopt() {
        val tracker = first as CustodyAcknowledgement
        val clock = third as () -> ClockSnapshot
        val activeConnection = sixth as AtomicReference<EnvelopeClient?>
        val busy = fifth as AtomicBoolean
        // Only the caller that switches busy from false to true runs the send; any caller that
        // overlaps it just refreshes the status. The finally block resets busy.
        if (!busy.compareAndSet(false, true)) {
            refreshStatus()
            return
        }

        var deviceSignature: AckToken? = null
        var deviceKeys: EnvelopeClient? = null

        try {
            val clockRecord = clock()
            deviceSignature = tracker.beginAcknowledgement(clockRecord.monotonicMillis, clockRecord.wallMillis)

            if (deviceSignature == null) {
                refreshStatus()
            } else {
                deviceKeys = (fourth as () -> EnvelopeClient)()
                // The connection is published in sixth while the ack is in flight, so other code
                // can reach it; the finally block removes it again.
                activeConnection.set(deviceKeys)

                // Opening the connection can change the tracker's state, so the status is checked
                // again, and the ack is sent only if it is still ACK_IN_FLIGHT.
                if (refreshStatus() != AckState.ACK_IN_FLIGHT) {
                    refreshStatus()
                } else {
                    val rekeyResult = deviceKeys.ackEnvelope(second as String, deviceSignature.callId)
                    val clockRecordB = clock()
                    // Ordinal 1 maps to ACKNOWLEDGED, ordinals 2, 3, 4 and 7 map to REJECTED, and
                    // any other ordinal, such as 0 or 5, is recorded as UNCERTAIN.
                    val source = when (rekeyResult.ordinal) {
                        1 -> AckOutcome.ACKNOWLEDGED
                        2, 3, 4, 7 -> AckOutcome.REJECTED
                        else -> AckOutcome.UNCERTAIN
                    }
                    tracker.completeAcknowledgement(deviceSignature, source, clockRecordB.monotonicMillis, clockRecordB.wallMillis)
                }
            }
        } catch (exception: Exception) {
            // If the failure happened before an ack was taken, only the status is refreshed; after
            // that, the ack is recorded as UNCERTAIN with a fresh clock reading.
            if (deviceSignature == null) {
                refreshStatus()
            } else {
                val recordB = clock()
                tracker.completeAcknowledgement(deviceSignature, AckOutcome.UNCERTAIN, recordB.monotonicMillis, recordB.wallMillis)
            }
        } finally {
            // The slot is cleared only if it still holds this run's connection, which may be null.
            // The connection is closed before busy is released, so the next run can't overlap this
            // cleanup.
            activeConnection.compareAndSet(deviceKeys, null)
            deviceKeys?.cancel()
            busy.set(false)
        }
    }

    companion object {
        // ThemeUtils' state sets, which the library keeps package-private.
        private val DISABLED_STATE_SET = intArrayOf(-android.R.attr.state_enabled)
        private val FOCUSED_STATE_SET = intArrayOf(android.R.attr.state_focused)
        private val PRESSED_STATE_SET = intArrayOf(android.R.attr.state_pressed)
        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
        private val EMPTY_STATE_SET = IntArray(0)

        @JvmStatic
        fun contains(x: Int, items: IntArray) = items.any { it == x }

        @JvmStatic
        fun buildColorStateList(context: Context, baseColor: Int): ColorStateList {
            val states = arrayOfNulls<IntArray>(4)
            val colors = IntArray(4)
            val rippleInternalSrgb = ThemeUtils.getThemeAttrColor(context, R.attr.colorControlHighlight)
            val disabledColorsHigh: Int = ThemeUtils.getDisabledThemeAttrColor(context, R.attr.colorButtonNormal)

            // Disabled, pressed, focused and default states, in that order.
            states[0] = DISABLED_STATE_SET
            colors[0] = disabledColorsHigh
            states[1] = PRESSED_STATE_SET
            // The pressed and focused colors come from the same call with the highlight color and
            // baseColor, so those two states look identical.
            colors[1] = ColorUtils.compositeColors(rippleInternalSrgb, baseColor)
            states[2] = FOCUSED_STATE_SET
            colors[2] = ColorUtils.compositeColors(rippleInternalSrgb, baseColor)
            states[3] = EMPTY_STATE_SET
            colors[3] = baseColor

            return ColorStateList(states, colors)
        }

        @JvmStatic
        fun applyTint(drawable: Drawable, color: Int, mode: PorterDuff.Mode?) {
            // mutate() runs first so the filter doesn't change other drawables sharing the same
            // constant state; a null mode falls back to SRC_IN.
            val mutated = drawable.mutate()
            val blendMode = mode ?: PorterDuff.Mode.SRC_IN
            val filter = synchronized(AppCompatDrawableManager::class.java) {
                ResourceManagerInternal.getPorterDuffColorFilter(color, blendMode)
            }
            mutated.setColorFilter(filter)
        }

        @JvmStatic
        fun buildRatingDrawable(tint: ResourceManagerInternal, ctx: Context, dimenResId: Int): LayerDrawable {
            val tileSize = ctx.resources.getDimensionPixelSize(dimenResId)

            val bgBase = tint.getDrawable(ctx, R.drawable.abc_star_black_48dp)
            val secBase = tint.getDrawable(ctx, R.drawable.abc_star_half_black_48dp)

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
