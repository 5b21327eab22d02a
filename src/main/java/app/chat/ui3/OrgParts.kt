package app.chat.ui3

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp
import app.call.Member
import app.call.Org
import b2.runComposable
import java.util.Locale

/*
 * The organization screen's pieces (PaymentContent 2) that its calls name and the tree holds no
 * body for, written from those calls: the organization and its members under the names the screen
 * reads them by, its channels, the members' order, the building glyph and the strings.
 */

/** An admin manages the organization: its rules, channels and members. */
val Org.canManage: Boolean get() = admin

/** A member's alias, under the name the directory's search reads. */
val Member.name: String get() = handle

/** A member's department, the directory's search's second field. */
val Member.email: String get() = department

val Member.id: String get() = account

/** The organization's channels: each its id and name. */
class OrgChannels(@JvmField val channels: List<Pair<String, String>>)

/** The organization screen's shared pieces. */
object CommonUi {
    /** [icon] drawn [size] dp wide in the theme's primary colour. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun drawIcon(icon: AppIcon, size: Float, composer: Composer, changed: Int) = runComposable(composer) {
        DrawGlyph(icon, MaterialTheme.colorScheme.primary, size.dp)
    }

    @JvmStatic
    fun string(id: Int, vararg args: Any?): String = AppText.getString(id, *args)
}

/** The directory's first order ([kind] 27): admins before members. */
class SortKeyLambda(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(member: Any?): Any? = if ((member as Member).admin) 0 else 1
}

/**
 * A directory row (MemberRowContent) as the lazy list's compiled item content (scope, index, Composer, changed):
 * that class implements the composable function type, and the Compose compiler gives it no bridge for the
 * erased invoke the list's composable lambda calls.
 */
class MemberRowItem(private val row: MemberRowContent) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) = runComposable(composer) { row(scope, index) }
}

/** The directory's second order ([kind] 5): by the name this phone knows a member by, else its alias. */
class MapLambda(private val kind: Int, private val names: Map<Any?, Any?>) : (Any?) -> Any? {
    override fun invoke(member: Any?): Any? = CallHelpers.resolveDisplayName(member as Member, names).lowercase(Locale.ROOT)
}

