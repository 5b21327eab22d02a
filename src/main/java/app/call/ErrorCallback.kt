package app.call

/** The media hub's camera texts for a 1:1 call: [kind] 0 a camera failure, 1 a camera log line, both to the call's listener. */
class ErrorCallback(private val session: CallSession, private val kind: Int) : (String) -> Unit {
    override fun invoke(text: String) {
        if (kind == 0) session.events.logLocal(text) else session.events.logRemote(text)
    }
}
