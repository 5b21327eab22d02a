/*
 * Renders the member at a lazy-list index, with the layout picked by mode, and toggles that
 * member's account in the shared selectedIds set when tapped. The set is replaced, never mutated
 * in place, so writing it back to the MutableState triggers recomposition of the rows that read
 * it. Display names come from CallHelpers.resolveDisplayName with the labels map.
 */
package app.chat.ui3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.call.Member
import y1.j
import y1.k
import y1.l
import y1.values.s
import com.lanledor.chat.kids.R
import java.util.LinkedHashMap

class MemberRowContent(
    private val members: List<Member>,
    private val selectedIds: MutableState<Set<String>>,
    private val labels: LinkedHashMap<String, String>,
    // `0`: row with a checkbox; any other value: name plus a department/role line.
    private val mode: Int
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = members[index]
        if (mode != 0) {
            // Name plus a department/role line.
            Column(
                Modifier.fillMaxWidth().clickable(onClick = { selectedIds.value = if (item.account in selectedIds.value) selectedIds.value - item.account else selectedIds.value + item.account }).padding(vertical = 6.dp)
            ) {
                val t200 = MaterialTheme.typography
                Text(CallHelpers.resolveDisplayName(item, labels), style = t200.j)
                // An empty department is dropped, so the line is just the role: department "Sales"
                // for an admin gives "Sales · " plus the admin text, and an empty department gives
                // the admin text alone.
                val dept = item.department.ifEmpty { null }
                val meta = listOfNotNull(dept, AppText.getString(if (item.admin) R.string.org_admin else R.string.org_miembro)).joinToString(" · ")
                Text(meta, color = MaterialTheme.colorScheme.s, style = t200.l)
            }
            // Returning here limits the checkbox layout below to mode 0.
            return
        }
        Row(
            Modifier.fillMaxWidth().clickable(
                onClick = { selectedIds.value = if (item.account in selectedIds.value) selectedIds.value - item.account else selectedIds.value + item.account }
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The checkbox adds or removes the account according to its new checked value, rather
            // than flipping the current membership.
            Checkbox(checked = item.account in selectedIds.value, onCheckedChange = { v ->
                selectedIds.value = if (v) selectedIds.value + item.account else selectedIds.value - item.account
            })
            Column {
                val t20 = MaterialTheme.typography
                Text(CallHelpers.resolveDisplayName(item, labels), style = t20.k)
                val dept = item.department
                // Unlike the other layout, the department line is left out entirely when it is
                // empty.
                if (dept.isNotEmpty()) {
                    Text(dept, color = MaterialTheme.colorScheme.s, style = t20.l)
                }
            }
        }
    }
}
