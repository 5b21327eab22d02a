package app.call

/** The MLS state DeviceStore keeps for this device; [kind] is the number the reader passes, and nothing reads it. */
class MlsProfile(@Suppress("UNUSED_PARAMETER") kind: Int, state: ByteArray) {
    val state: ByteArray = state.copyOf()
}
