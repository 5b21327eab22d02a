/*
 * Stand-in repeating one kind of CoroutineHandler (app/ui3/CoroutineHandler.kt), which stays out of the
 * build: a merged class whose other kinds name dozens of app classes the tree lacks. Kind 23 compares a
 * safety number with the code of the verify link scanned from the other phone (SafetyNumberDialog).
 */
package app.ui3

import androidx.compose.runtime.MutableState
import app.chat.ui3.VerifyLinks
import java.security.MessageDigest

class CoroutineHandler(val first: Any?, val second: Any?, val third: Any?, val tag: Int) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? {
        // 23: [first] is this phone's number, [p] the text scanned; the match goes to [second], then the scan ends ([third]).
        val normalized = VerifyLinks.normalize(first as String).takeIf { VerifyLinks.codePattern.matches(it) }
        val parsed = VerifyLinks.extractNumber(p as String)
        (second as MutableState<Boolean?>).value = normalized != null && parsed != null &&
            MessageDigest.isEqual(normalized.toByteArray(Charsets.UTF_8), parsed.toByteArray(Charsets.UTF_8))
        (third as MutableState<Boolean>).value = false
        return Unit
    }
}
