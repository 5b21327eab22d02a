package app.crypto

// The rest of CallStateFactory (R8 merged these statics into it): Play services'
// GoogleSignatureVerifier, which reads the signing-certificate history and compares it with the
// library's own certificate sets (l7.m_2, y7 lists). CallStateFactory.isGoogleSignedPackage calls
// the served verifier instead. This file stays out of the build for good (prepare/left-out.txt).
import android.content.pm.PackageInfo
import android.util.Log
import java.util.Arrays

object CallStateFactoryRest {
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
