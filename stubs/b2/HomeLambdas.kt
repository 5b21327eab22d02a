/*
 * Stand-ins for two composable lambdas of R8-merged classes the home's pieces build, whose bodies the
 * tree doesn't compile yet: `y_2` 17 is ScreenLambda's kind 17 (the kids' celebration banner, over the
 * age group and the animation's progress; ScreenLambda stays out), `j2_2` 23 the contact rows of the
 * new-group picker (CallSelectionContent 0): each contact (not a request's row) with a check box that adds or takes its
 * account from the picked set. The first draws nothing.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package b2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.chat.ui3.PeerKind
import app.chat.ui3.PeerView

@Suppress("unused")
class y_2(private val kind: Int, private val first: Any?, private val second: Any?) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) composer.skipToGroupEnd()
    }
}

@Suppress("unused")
class j2_2(private val kind: Int, private val first: Any?, private val second: Any?) : Function1<LazyListScope, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyListScope) {
        val contacts = (first as List<*>).filterIsInstance<PeerView>().filter { it.kind == PeerKind.CONTACT }
        val picked = second as MutableState<Any?>
        scope.items(contacts.size, { contacts[it].account }) {
            val contact = contacts[it]
            val on = contact.account in picked.value as Set<String>
            val toggle = { picked.value = (picked.value as Set<String>).let { set -> if (on) set - contact.account else set + contact.account } }
            Row(Modifier.clickable(onClick = toggle), verticalAlignment = Alignment.CenterVertically) {
                Checkbox(on, { toggle() })
                Text(contact.title)
            }
        }
    }
}
