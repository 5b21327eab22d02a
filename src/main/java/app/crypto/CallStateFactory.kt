/*
 * Implements many small callback interfaces in one class, with variant choosing the behaviour
 * where they differ, and keeps static helpers in its companion. c() builds JCA engines from an
 * algorithm name and an optional provider, and interpolate maps values through sorted lookup
 * tables. The snapshot helpers either run code with an added read observer, or detach one and
 * later restore it; unlinkSnapshot and restoreWriteObserver are used as a pair for this.
 * isGoogleSignedPackage compares a package's signing certificates with fixed sets and falls back
 * to findMatchingSignature when no certificate history exists.
 */
package app.crypto

import b4.*
import account.AccountInfo
import app.chat.ui3.AccountType
import android.content.pm.PackageInfo
import android.media.CamcorderProfile
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import config.ConfigHolder
import e8.p_2
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.Arrays
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.NoSuchPaddingException
import l2.f0_2
import l2.f_2
import l2.g0_2
import app.crypto.k_2
import app.chat.ui3.AgeGroup
import profile.ProfileStyle

/**
 * Shared implementation of several small callbacks; [variant] selects the
 * behaviour where the variants differ.
 */
class CallStateFactory(@JvmField val variant: Int) : androidx.customview.widget.d_2, b4.z_2, b5.l_2, n.a_2,
    g7.a_2, i6.b_2, j8.e_2, e8.h, f3.a_2 {

    /**
     * The config argument is not read, and the instance gets variant 23, so c() returns Signature
     * instances.
     */
    constructor(config: ConfigHolder?) : this(23)

    /**
     * a(), d(), f() and isEmpty() return fixed values, while b() and e() throw
     * IllegalStateException on every call.
     */
    override fun a(): Float {
        return 1f
    }

    override fun apply_2(input: Any?): Any? {
        return input
    }

    override fun b(value: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    /**
     * Variant 13 gives a Cipher, 14 a KeyFactory, 15 a Mac and any other value a Signature. A null
     * provider lets getInstance pick the first installed provider that supports the algorithm, and
     * an unknown name throws NoSuchAlgorithmException.
     */
    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun c(algorithm: String?, provider: Provider?): Any {
        return when (variant) {
            13 -> if (provider == null) Cipher.getInstance(algorithm) else Cipher.getInstance(algorithm, provider)
            14 -> if (provider == null) KeyFactory.getInstance(algorithm) else KeyFactory.getInstance(algorithm, provider)
            15 -> if (provider == null) Mac.getInstance(algorithm) else Mac.getInstance(algorithm, provider)
            else -> if (provider == null) java.security.Signature.getInstance(algorithm)
            else java.security.Signature.getInstance(algorithm, provider)
        }
    }

    override fun d(): Float {
        return 0f
    }

    override fun e(): s6.a_2 {
        throw IllegalStateException("not implemented")
    }

    override fun f(value: Float): Boolean {
        return false
    }

    override fun g(): Long {
        return SystemClock.elapsedRealtime()
    }

    /**
     * The cast throws ClassCastException for an input that is not a Bundle, and both null and a
     * bundle holding google.messenger end in x.c_2.E(null).
     */
    override fun h(input: Any?): p_2 {
        val bundle = input as Bundle?
        // A bundle that carries a messenger is not passed on as the result.
        if (bundle != null && bundle.containsKey("google.messenger")) {
            return x.c_2.E(null)
        }
        return x.c_2.E(bundle)
    }

    override fun isEmpty(): Boolean {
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

    override fun onScrollLimit(inputDeviceId: Int, source: Int, axis: Int, isStart: Boolean) {}

    override fun onScrollProgress(inputDeviceId: Int, source: Int, axis: Int, delta: Int) {}

    companion object {
        @JvmField
        var primary: CallStateFactory? = null

        @JvmField
        var secondary: CallStateFactory? = null

        /**
         * Variant 18 sends c() to its Signature branch.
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
         * A linear scan in declaration order returns the first entry with an equal key, so a null
         * key matches only a null key, and no match gives null.
         */
        @JvmStatic
        fun findByKey(key: String?): ProfileStyle? {
            for (style in ProfileStyle.entries) {
                if (style.key == key) {
                    return style
                }
            }
            return null
        }

        @JvmStatic
        fun defaultStyle(): ProfileStyle {
            return ProfileStyle.DEFAULT
        }

        @JvmStatic
        fun getCurrentSnapshot(): f_2? {
            return l2.m_2.b.get() as f_2?
        }

        /**
         * Reuses a transparent snapshot of the current thread without its read observer,
         * otherwise creates and enters a new nested one.
         */
        @JvmStatic
        fun unlinkSnapshot(snapshot: f_2?): f_2 {
            // Only an f0_2 whose t equals j2.k_2.c(), or a g0_2 whose i equals it, is reused after
            // its r or h is cleared. Anything else, null included, gets a new snapshot from
            // l2.m_2.h, which is entered with j() before it is returned.
            if (snapshot is f0_2) {
                if (snapshot.t == j2.k_2.c()) {
                    snapshot.r = null
                    return snapshot
                }
            }
            if (snapshot is g0_2) {
                if (snapshot.i == j2.k_2.c()) {
                    snapshot.h = null
                    return snapshot
                }
            }
            val nested: f_2 = l2.m_2.h(snapshot, null, false)
            nested.j()
            return nested
        }

        /**
         * Runs [block] with [readObserver] added to the current snapshot's read observers.
         */
        @JvmStatic
        fun runInSnapshot(block: () -> Any?, readObserver: ia.b_2?): Any? {
            if (readObserver == null) {
                return block.invoke()
            }
            val current = l2.m_2.b.get() as f_2?
            if (current is f0_2) {
                if (current.t == j2.k_2.c()) {
                    // The observer is combined with r through l2.m_2.l, and finally puts r and s
                    // back even when the block throws.
                    val previousRead = current.r
                    val previousWrite = current.s
                    try {
                        current.r = l2.m_2.l(readObserver, previousRead, true)
                        current.s = previousWrite
                        return block.invoke()
                    } finally {
                        current.r = previousRead
                        current.s = previousWrite
                    }
                }
            }
            val snapshot: f_2
            // A non-null current that is not an l2.b_2 derives a child through u(), and otherwise
            // a new f0_2 is made whose parent is current when it is an l2.b_2, or null when it is
            // not.
            if (current != null && current !is l2.b_2) {
                if (readObserver == null) {
                    return block.invoke()
                }
                snapshot = current.u(readObserver)
            } else {
                snapshot = f0_2(current as? l2.b_2, readObserver, null, true, false)
            }
            try {
                // The inner finally passes the previously active snapshot to f_2.q before the
                // outer finally calls c() on the new one, whether the block returns or throws.
                val previous = snapshot.j()
                try {
                    return block.invoke()
                } finally {
                    f_2.q(previous)
                }
            } finally {
                snapshot.c()
            }
        }

        @JvmStatic
        fun mapAgeGroup(account: AccountInfo?, accountType: AccountType?): AgeGroup {
            // Only TEEN maps to TEEN, while other types, null and any account value all give KIDS.
            if (accountType == AccountType.TEEN) {
                return AgeGroup.TEEN
            }
            return AgeGroup.KIDS
        }

        /**
         * Puts [readObserver] back on a reused transparent snapshot, or leaves and
         * disposes [previous] when a new snapshot was entered.
         */
        @JvmStatic
        fun restoreWriteObserver(snapshot: f_2?, previous: f_2, readObserver: ia.b_2?) {
            // Identity tells the two cases apart. The same object means unlinkSnapshot reused it,
            // so its cleared r or h receives readObserver, which the caller must read before
            // unlinking, and a reused object of any other type throws through error(). Otherwise
            // f_2.q gets the original snapshot and c() is called on the new one.
            if (snapshot === previous) {
                if (snapshot is f0_2) {
                    snapshot.r = readObserver
                    return
                }
                if (snapshot !is g0_2) {
                    error("Non-transparent snapshot was reused: $snapshot")
                }
                snapshot.h = readObserver
                return
            }
            f_2.q(snapshot)
            previous.c()
        }

        @JvmStatic
        fun isGoogleSignedPackage(info: PackageInfo?): Boolean {
            // A null info gives false. For the two named packages, allowAllCertificates is true
            // only when a flag bit is set, and it picks l7.m_2.c over l7.m_2.b and all of l7.m_2.a
            // over its first entry.
            if (info != null) {
                val allowAllCertificates: Boolean
                if ("com.android.vending" == info.packageName
                    || "com.google.android.gms" == info.packageName
                ) {
                    val appInfo = info.applicationInfo
                    // Only system builds of these packages may match every known certificate.
                    allowAllCertificates = appInfo != null && appInfo.flags and (1 or 0x80) != 0
                } else {
                    allowAllCertificates = true
                }
                try {
                    val trusted: y7.e_2 = if (allowAllCertificates) l7.m_2.c else l7.m_2.b
                    val signingInfo = info.signingInfo
                    val history: y7.f_2
                    // The history is read only when there is exactly one signer and a non-null
                    // array, and otherwise O is used. An empty history throws, which moves control
                    // into the catch block.
                    if (signingInfo != null && !signingInfo.hasMultipleSigners()
                        && signingInfo.signingCertificateHistory != null
                    ) {
                        val signatures = signingInfo.signingCertificateHistory
                        val certificates = arrayOfNulls<Any>(signatures.size)
                        for (index in signatures.indices) {
                            certificates[index] = signatures[index].toByteArray()
                        }
                        history = if (signatures.isEmpty()) {
                            y7.f_2.O
                        } else {
                            y7.f_2(signatures.size, certificates)
                        }
                    } else {
                        history = y7.f_2.O
                    }

                    if (history.isEmpty()) {
                        throw IllegalArgumentException("Unable to obtain package certificate history.")
                    }
                    // Each history certificate is compared by content with each entry of the set,
                    // and the first equal pair returns true.
                    val list = history.f()
                    for (index in 0 until list.size) {
                        val certificate = list[index] as ByteArray
                        val iterator = trusted.listIterator(0)
                        while (iterator.hasNext()) {
                            if (Arrays.equals(certificate, iterator.next() as ByteArray)) {
                                return true
                            }
                        }
                    }
                    return false
                } catch (e: IllegalArgumentException) {
                    // If info.signatures gives a match here, control falls through to the return
                    // true below.
                    Log.i("GoogleSignatureVerifier", "package info is not set correctly")
                    val match = if (allowAllCertificates) {
                        findMatchingSignature(info, *l7.m_2.a)
                    } else {
                        findMatchingSignature(info, l7.m_2.a[0])
                    }
                    if (match == null) {
                        return false
                    }
                }
                return true
            }
            return false
        }

        @JvmStatic
        fun findMatchingSignature(info: PackageInfo, vararg candidates: k_2): k_2? {
            // Any count other than one, zero included, logs a warning and returns null, while a
            // null array returns null without logging. Otherwise the first candidate equal to the
            // wrapped bytes is returned.
            val signatures = info.signatures
            if (signatures != null) {
                if (signatures.size != 1) {
                    Log.w("GoogleSignatureVerifier", "Package has more than one signature.")
                    return null
                }
                val actual = l7.l_2(signatures[0].toByteArray())
                for (index in candidates.indices) {
                    if (candidates[index] == actual) {
                        return candidates[index]
                    }
                }
            }
            return null
        }
    }
}
