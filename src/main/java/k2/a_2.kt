@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

/*
 * Holds up to six captured values in untyped slots and, when invoked, casts them and runs one of
 * four actions chosen by s. The actions are: syncing a c_2 holder with new arguments, turning a
 * picked calendar day into a local timestamp, sending a chat message, and submitting a member task
 * before calling back. Any s other than 0, 1 or 2 takes the last branch. Each branch expects its
 * own slot order; d in n_2, for example, passes the holder, saver, i_2 value, key, current value
 * and inputs with s set to 0.
 */
package k2

import y1.*
import b2.*
import androidx.compose.runtime.saveable.Saver
import app.bridge.ActionDispatcher
import app.call.Member
import app.call.OrgInfo
import app.chat.ui3.AccountInfo
import app.chat.ui3.CallControls
import app.chat.ui3.ChatTask
import app.chat.ui3.ChatViewModel
import app.chat.ui3.EventKind
import b2.l1_2
import java.util.Calendar
import java.util.TimeZone

import y1.a9_2
import y1.b3_2

/* Runs one of several deferred callbacks, chosen by [s]. */
class a_2(
    @JvmField val L: Any?,
    @JvmField val M: Any?,
    @JvmField val N: Any?,
    @JvmField val O: Any?,
    @JvmField val P: Any?,
    @JvmField val Q: Any?,
    @JvmField val s: Int,
) : () -> Unit {
    override fun invoke() {
        when (s) {
            0 -> {
                val gic = L as c_2<Any?>
                val method = M as Saver<Any?, Any>
                val ageGroupUpdate = N as i_2?
                val expiryDateValue = O as String
                val options = Q as Array<Any?>

                var shouldUpdateActivity = false
                // The i_2 value is compared by identity and the key by equality; a change in
                // either one marks the existing registration as stale.
                if (gic.L !== ageGroupUpdate) {
                    gic.L = ageGroupUpdate
                    shouldUpdateActivity = true
                }
                if (gic.M != expiryDateValue) {
                    gic.M = expiryDateValue
                    shouldUpdateActivity = true
                }
                // The saver, value and inputs are replaced on every call, even when nothing else
                // changed.
                gic.s = method
                gic.N = P
                gic.O = options
                val currentJob = gic.P
                // Only a changed i_2 value or key with a non-null P leads here; then Q runs on P,
                // P is cleared and a is called, in that order.
                if ((currentJob != null) && shouldUpdateActivity) {
                    (currentJob as b0.d_2).Q()
                    gic.P = null
                    gic.a()
                }
            }
            1 -> {
                val pickerState = L as b3_2
                val contactVm = M as a9_2
                val name = N as l1_2<*>
                val type = O as ia.f_2<Any?, Any?, Any?, Any?, Any?>
                val initialAge = P as l1_2<*>
                val includeYear = Q as l1_2<*>
                // When pickerState.b() returns null, the whole branch does nothing.
                val selectedTimeMillis: Long? = pickerState.b()?.let { selected ->
                    val selectedTime = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
                        timeInMillis = selected.toLong()
                    }
                    // The picked millis are read in UTC and their year, month and day are copied
                    // into a cleared local calendar, so the chosen day survives in any time zone,
                    // whereas a zone west of UTC would read the raw millis as the previous day;
                    // birthdays get a fixed 09:00, and other kinds take their hour and minute from
                    // contactVm.e() and f().
                    val localTime = Calendar.getInstance().apply {
                        clear()
                        set(
                            selectedTime.get(Calendar.YEAR),
                            selectedTime.get(Calendar.MONTH),
                            selectedTime.get(Calendar.DAY_OF_MONTH),
                            if (name.value == EventKind.BIRTHDAY)
                                9
                            else
                                contactVm.e(),
                            if (name.value == EventKind.BIRTHDAY)
                                0
                            else
                                contactVm.f()
                        )
                    }
                    localTime.timeInMillis
                }

                selectedTimeMillis?.run {
                    type.c(
                        initialAge.value as String,
                        name.value as EventKind,
                        includeYear.value as Boolean,
                        selectedTimeMillis
                    )
                }
            }
            2 -> {
                val chatVM = L as ChatViewModel
                val accountInfo = M as AccountInfo
                val message = N as l1_2<*>
                val routingAccount = O as l1_2<Boolean>

                val text = message.value as String
                // The recording flag is set to true before the text is sent, with an
                // ActionDispatcher in mode 2 over all four states as the send callback.
                CallControls.writeIsRecording(routingAccount, true)
                val mediaHandler = ActionDispatcher(chatVM, routingAccount, message, P as l1_2<*>, Q as l1_2<*>, 2)
                chatVM.sendTextToAccount(accountInfo.account, text, mediaHandler)
            }
            else -> {
                val chatVM = L as ChatViewModel
                val organization = M as OrgInfo
                val member = N as Member
                val send = O as () -> Any?
                val isChecked = P as l1_2<*>
                val serverLoader = Q as l1_2<*>

                val orgId = organization.orgId
                val accountAddress = member.account
                // The task goes to submitTask with id 1 before send is invoked.
                chatVM.submitTask(1, ChatTask(chatVM, orgId, accountAddress, isChecked.value as Boolean, serverLoader.value as String))
                send.invoke()
            }
        }
    }
}
