/*
 * The content of a tab's badge (kind 11: its count, BadgeContent), which the tab badge
 * (app.chat.ui2.ComposeLambda 5) names and the tree holds under no name, written from it.
 */
package app.chat.badges

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import app.theme.BadgeContent
import app.theme.LabelledEntry
import b2.runComposable

class BadgeLambda(private val kind: Int, private val entry: LabelledEntry) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = runComposable(composer) {
        BadgeContent(entry.count).invoke(scope)
    }
}
