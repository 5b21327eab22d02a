package app.chat.task

import app.call.CreatedRecord
import app.chat.ui3.AppText
import app.chat.ui3.CallController2
import app.chat.ui3.InviteLink
import com.lanledor.chat.kids.R

/**
 * The answer to the request that makes a meeting (KeyExchangeTask's, [kind] 9): while [meeting] still waits for it in the same
 * [generation], the meeting made opens by its link (its id and the [secret] the phone keeps); none ends the wait.
 */
class SubmitCallback(private val generation: Int, private val meeting: CallController2, private val secret: ByteArray, val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        if (generation != meeting.generation || !meeting.isJoined) return
        val made = result as? CreatedRecord
        if (made == null) meeting.endCall(AppText.getString(R.string.mt_no_se_pudo)) else meeting.connect(InviteLink(secret, made.meetingId))
    }
}
