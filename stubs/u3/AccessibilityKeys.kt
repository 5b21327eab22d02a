/* Stand-ins for ui's private semantics action key (`k_2.c`) and action (`a_2`: a label and its action), which SelectionTask's last kind (a tooltip's semantics, copied from material3) sets; nothing in the app builds that kind. */
package u3

import androidx.compose.ui.semantics.SemanticsPropertyKey

class a_2(@JvmField val label: String?, @JvmField val action: Any?)

object k_2 {
    @JvmField
    val c = SemanticsPropertyKey<a_2>("OnLongClick")
}
