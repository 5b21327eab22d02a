/*
 * Adapts a DictationSession listener into a String callback that sends text to onPartial when mode
 * is 0 and to onFinal for any other mode.
 */
package app.call

/** Reenvía texto al oyente de [session] mientras no esté cerrada; [mode] 0 = parcial, otro = final. */
class TextForwarder(private val session: DictationSession, private val mode: Int) : (String) -> Unit {
    override fun invoke(text: String) {
        when (mode) {
            // closed is checked on every call, so text that arrives after the session closes is
            // dropped.
            0 -> if (!session.closed) session.listener.onPartial(text)
            else -> if (!session.closed) session.listener.onFinal(text)
        }
    }
}
