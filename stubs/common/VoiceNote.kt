/*
 * A recorded voice note as androidx.lifecycle.y0_2 kind 17 hands it on: its bytes, file name and MIME
 * type. The tree holds no voice note recorder (see app/chat/ui3/ToggleAction.java), so nothing builds
 * that kind.
 */
package common

class Size2(@JvmField val bytes: ByteArray, @JvmField val name: String, @JvmField val mimeType: String)
