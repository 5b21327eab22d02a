package app.call

/**
 * The media hub's camera texts for a 1:1 call (CallSession2.onError and onLog, which the first commit types
 * TextForwarder): the session's kind 0 a camera failure, 1 a camera log line, both to the call's listener
 * while the call is not closing. The first commit names its session DictationSession, its closing `closed`,
 * its listener's two lines onPartial and onFinal.
 */
typealias ErrorCallback = TextForwarder

typealias DictationSession = CallSession

val CallSession.closed: Boolean get() = closing

val CallSession.listener: CallListener get() = events

/** A camera failure (TextForwarder 0). */
fun CallListener.onPartial(text: String) = logLocal(text)

/** A camera log line (TextForwarder 1). */
fun CallListener.onFinal(text: String) = logRemote(text)
