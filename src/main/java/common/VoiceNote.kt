/*
 * A recorded voice note as androidx.lifecycle.y0_2 kind 17 hands it on: its bytes, file name and MIME
 * type. The composer's mic records one (VoiceRecorder, CallComposables.stopRecording), and the engine
 * sends it to the chat as its attachment (sendVoiceNote).
 */
package common

class Size2(@JvmField val bytes: ByteArray, @JvmField val name: String, @JvmField val mimeType: String)
