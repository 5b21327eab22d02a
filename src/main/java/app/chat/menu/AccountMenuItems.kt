/*
 * A contact row's menu (ChatItemContent's dropdown), which the tree holds under no name. Its items only set the
 * contacts tab's states, and the tab (CallComposables.ContactRequests) does the rest: [target] is the contact
 * the item picked is about, [reporting] opens the report dialog, [blocking] makes that report block as well (with
 * no report, the tab blocks the contact at once), and [removing] asks to take the contact off (a guardian's PIN on
 * a kid's phone, [LocalChildPhone]); every item closes the menu ([menu]).
 */
package app.chat.menu

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import app.chat.ui3.AccountRef
import app.chat.ui3.ChatMenuContent
import app.chat.ui3.KidsContentLambda
import app.chat.ui3.LocalChildPhone
import b2.runComposable

class AccountMenuItems(
    private val item: AccountRef,
    private val target: MutableState<AccountRef?>,
    private val menu: MutableState<AccountRef?>,
    private val reporting: MutableState<Boolean>,
    private val blocking: MutableState<Boolean>,
    private val removing: MutableState<AccountRef?>,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) = runComposable(composer) {
        // Block and report (KidsContentLambda 4), report (ChatMenuContent 8), block (KidsContentLambda 24).
        DropdownMenuItem({ KidsContentLambda(4).invoke(currentComposer, 0) }, { pick(report = true, block = true) })
        DropdownMenuItem({ ChatMenuContent(8).invoke(currentComposer, 0) }, { pick(report = true, block = false) })
        if (!item.blocked) {
            DropdownMenuItem({ KidsContentLambda(24).invoke(currentComposer, 0) }, { pick(report = false, block = true) })
        }
        // Take the contact off (KidsContentLambda 6), or, on a kid's phone, ask its guardians to (KidsContentLambda 7).
        val kid = LocalChildPhone.current
        DropdownMenuItem({ KidsContentLambda(if (kid) 7 else 6).invoke(currentComposer, 0) }, { menu.value = null; removing.value = item })
    }

    private fun pick(report: Boolean, block: Boolean) {
        menu.value = null
        blocking.value = block
        reporting.value = report
        target.value = item
    }
}
