/*
 * Pairs a commit byte array with a welcome byte array as one value, printed with each array's
 * bytes listed in order.
 */
package uniffi.chatoperia_mls_ffi

import java.util.Arrays

data class MlsCommitBundle (
    var `commit`: ByteArray, 
    var `welcome`: ByteArray
) {
    companion object {}

    override fun toString(): String {
        return "MlsCommitBundle(" +
            "commit=${ Arrays.toString(`commit`) }, " +
            "welcome=${ Arrays.toString(`welcome`) }" +
        ")"
    }
}
