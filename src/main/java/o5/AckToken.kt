package o5

/** The acknowledgement in flight for one envelope: its id and the two devices it went between. */
class AckToken(val callId: String, val senderDeviceId: String, val recipientDeviceId: String)
