/*
 * Carries four mutable byte arrays together as one value, with a readable string form that lists
 * each array's contents.
 */
package uniffi.chatoperia_mls_ffi

import java.util.Arrays

data class MeetingKeys (
    var `mediaKey`: ByteArray, 
    var `entryToken`: ByteArray, 
    var `entryHash`: ByteArray, 
    var `chatKey`: ByteArray
) {
    companion object {}

    /**
     * Arrays.toString prints every element, e.g. [1, 2], where the default data-class form would
     * show only an array type and hash.
     */
    override fun toString(): String {
        return "MeetingKeys(" +
            "mediaKey=${ Arrays.toString(`mediaKey`) }, " +
            "entryToken=${ Arrays.toString(`entryToken`) }, " +
            "entryHash=${ Arrays.toString(`entryHash`) }, " +
            "chatKey=${ Arrays.toString(`chatKey`) }" +
        ")"
    }
}
