/*
 * Implements many small callback interfaces in one class, with variant choosing the behaviour
 * where they differ, and keeps static helpers in its companion. getInstance() builds JCA engines from an
 * algorithm name and an optional provider, and interpolate maps values through sorted lookup
 * tables. The snapshot helpers either run code with an added read observer, or detach one and
 * later restore it; unlinkSnapshot and restoreWriteObserver are used as a pair for this.
 * isGoogleSignedPackage is Play services' GoogleSignatureVerifier check of a package's signature.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.crypto

import app.chat.ui3.AccountType
import android.content.pm.PackageInfo
import android.media.CamcorderProfile
import android.os.Bundle
import android.os.SystemClock
import androidx.compose.runtime.snapshots.Snapshot
import com.airbnb.lottie.value.Keyframe
import com.google.android.datatransport.runtime.time.Clock
import com.google.android.gms.common.GoogleSignatureVerifier
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.crypto.tink.subtle.EngineWrapper
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.Arrays
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.NoSuchPaddingException
import app.chat.ui3.AgeGroup

/**
 * Shared implementation of several small callbacks; [variant] selects the
 * behaviour where the variants differ. Lottie's empty keyframes, CameraX's camcorder profiles and
 * core's scroll feedback are package-private interfaces of their libraries, so their members stand
 * here without them.
 */
class CallStateFactory(@JvmField val variant: Int) : EngineWrapper<Any>, SuccessContinuation<Any?, Bundle?>,
    Clock, androidx.arch.core.util.Function<Any?, Any?> {

    /**
     * The config argument is not read, and the instance gets variant 23, so getInstance() returns
     * Signature instances.
     */
    constructor(config: Any?) : this(23)

    /**
     * getEndProgress(), getStartDelayProgress(), isValueChanged() and isEmpty() return fixed values,
     * while isCachedValueEnabled() and getCurrentKeyframe() throw IllegalStateException on every call.
     */
    fun getEndProgress(): Float {
        return 1f
    }

    override fun apply(input: Any?): Any? {
        return input
    }

    fun isCachedValueEnabled(value: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    /**
     * Variant 13 gives a Cipher, 14 a KeyFactory, 15 a Mac and any other value a Signature. A null
     * provider lets getInstance pick the first installed provider that supports the algorithm, and
     * an unknown name throws NoSuchAlgorithmException.
     */
    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun getInstance(algorithm: String?, provider: Provider?): Any {
        return when (variant) {
            13 -> if (provider == null) Cipher.getInstance(algorithm) else Cipher.getInstance(algorithm, provider)
            14 -> if (provider == null) KeyFactory.getInstance(algorithm) else KeyFactory.getInstance(algorithm, provider)
            15 -> if (provider == null) Mac.getInstance(algorithm) else Mac.getInstance(algorithm, provider)
            else -> if (provider == null) java.security.Signature.getInstance(algorithm)
            else java.security.Signature.getInstance(algorithm, provider)
        }
    }

    fun getStartDelayProgress(): Float {
        return 0f
    }

    fun getCurrentKeyframe(): Keyframe<Any?> {
        throw IllegalStateException("not implemented")
    }

    fun isValueChanged(value: Float): Boolean {
        return false
    }

    override fun getTime(): Long {
        return SystemClock.elapsedRealtime()
    }

    /**
     * The cast throws ClassCastException for an input that is not a Bundle, and both null and a
     * bundle holding google.messenger end in Tasks.forResult(null).
     */
    override fun then(input: Any?): Task<Bundle?> {
        val bundle = input as Bundle?
        // A bundle that carries a messenger is not passed on as the result.
        if (bundle != null && bundle.containsKey("google.messenger")) {
            return Tasks.forResult(null)
        }
        return Tasks.forResult(bundle)
    }

    fun isEmpty(): Boolean {
        return true
    }

    fun getCamcorderProfile(cameraId: Int, quality: Int): CamcorderProfile? {
        return when (variant) {
            24 -> CamcorderProfile.get(cameraId, quality)
            else -> CamcorderProfile.get(cameraId, quality)
        }
    }

    fun hasCamcorderProfile(cameraId: Int, quality: Int): Boolean {
        return when (variant) {
            24 -> CamcorderProfile.hasProfile(cameraId, quality)
            else -> CamcorderProfile.hasProfile(cameraId, quality)
        }
    }

    fun onScrollLimit(inputDeviceId: Int, source: Int, axis: Int, isStart: Boolean) {}

    fun onScrollProgress(inputDeviceId: Int, source: Int, axis: Int, delta: Int) {}

    companion object {
        @JvmField
        var primary: CallStateFactory? = null

        @JvmField
        var secondary: CallStateFactory? = null

        /**
         * Variant 18 sends getInstance() to its Signature branch.
         */
        @JvmField
        val DEFAULT_FACTORY = CallStateFactory(18)

        /**
         * Maps [x] through the lookup tables [fromValues] and [toValues],
         * interpolating linearly between samples and keeping the sign of [x].
         */
        @JvmStatic
        fun interpolate(
            x: Float, fromValues: FloatArray,
            toValues: FloatArray
        ): Float {
            // fromValues must be sorted ascending and non-empty, and toValues must be at least as
            // long, because an empty fromValues fails with an index exception. The examples below
            // use fromValues {1, 2, 4} and toValues {10, 20, 40}.
            val abs = Math.abs(x)
            val sign = Math.signum(x)

            // Exact match in the lookup table.
            val searchIndex: Int = Arrays.binarySearch(fromValues, abs)
            if (searchIndex >= 0) return sign * toValues[searchIndex]
            // Turn the insertion point into the index of the sample below abs.
            val index: Int = -(searchIndex + 1) - 1
            // Past the last sample: scale by the ratio of the last sample pair.
            if (index >= fromValues.size - 1) {
                val y1 = fromValues[fromValues.size - 1]
                val y2 = toValues[fromValues.size - 1]
                // This branch uses the signed x, so x = 5 returns 5 * 40 / 4 = 50 and x = -5
                // returns -50.
                return if (y1 == 0f) 0f else x * (y2 / y1)
            }

            val x1: Float
            val x2: Float
            val y1: Float
            val y2: Float
            if (index == -1) {
                // Below the first sample: interpolate from the origin.
                x1 = 0f
                y1 = 0f
                x2 = fromValues[0]
                // For x = 0.5 the blend runs from (0, 0) to (1, 10) and returns 5.
                y2 = toValues[0]
            } else {
                x1 = fromValues[index]
                y1 = toValues[index]
                x2 = fromValues[index + 1]
                y2 = toValues[index + 1]
            }

            // Equal x values would divide by zero, so the lower y value is used.
            val absXDelta = if (x1 == x2) 0f else (abs - x1) / (x2 - x1)
            val blend = Math.max(0f, Math.min(1f, absXDelta))
            // For x = -3 the values are x1 = 2 and x2 = 4, giving blend 0.5, lerp 30 and a result
            // of -30.
            val lerp = y1 + blend * (y2 - y1)
            return lerp * sign
        }

        /**
         * The kids' styles are AgeGroup's (stored by key, CHILD by default as the engine reads them).
         * A linear scan in declaration order returns the first entry with an equal key, so a null
         * key matches only a null key, and no match gives null.
         */
        @JvmStatic
        fun findByKey(key: String?): AgeGroup? {
            for (style in AgeGroup.entries) {
                if (style.key == key) {
                    return style
                }
            }
            return null
        }

        @JvmStatic
        fun defaultStyle(): AgeGroup {
            return AgeGroup.CHILD
        }

        @JvmStatic
        fun getCurrentSnapshot(): Snapshot? {
            return Snapshot.currentThreadSnapshot
        }

        /**
         * Reuses a transparent snapshot of the current thread without its read observer,
         * otherwise creates and enters a new nested one (the runtime's makeCurrentNonObservable).
         */
        @JvmStatic
        fun unlinkSnapshot(snapshot: Snapshot?): Snapshot {
            return Snapshot.makeCurrentNonObservable(snapshot)
        }

        /**
         * Runs [block] with [readObserver] added to the current snapshot's read observers.
         */
        @JvmStatic
        fun runInSnapshot(block: () -> Any?, readObserver: ((Any) -> Unit)?): Any? {
            return Snapshot.observe(readObserver, null, block)
        }

        @JvmStatic
        fun mapAgeGroup(account: Any?, accountType: AccountType?): AgeGroup {
            // Only TEEN maps to TEEN, while other types, null and any account value all give KIDS.
            if (accountType == AccountType.TEEN) {
                return AgeGroup.TEEN
            }
            return AgeGroup.KIDS
        }

        /**
         * Puts [readObserver] back on a reused transparent snapshot, or leaves and
         * disposes [previous] when a new snapshot was entered (the runtime's restoreNonObservable).
         */
        @JvmStatic
        fun restoreWriteObserver(snapshot: Snapshot?, previous: Snapshot, readObserver: ((Any) -> Unit)?) {
            Snapshot.restoreNonObservable(snapshot, previous, readObserver)
        }

        /**
         * Whether [info] is signed with Google's keys; for the Play Store and Play services only
         * system builds may match every known certificate. A null info gives false.
         */
        @JvmStatic
        fun isGoogleSignedPackage(info: PackageInfo?): Boolean {
            return info != null && GoogleSignatureVerifier.zzb(info, true)
        }
    }
}
