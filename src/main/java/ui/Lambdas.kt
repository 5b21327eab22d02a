/*
 * The composable lambdas l1.u_2 reads from the singletons another rewriter named ScreenLambdas and
 * ComposableLambdas: the first commit's label lambdas (MenuItemKeys registers the ones the family's screens
 * read; the organization's and plans' are IndexedFunction's and ButtonLambdaFactory's), and a label of
 * a text u_2 computes (LabelContent).
 */
package ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp
import app.chat.ui3.IndexedFunction
import app.chat.ui3.MenuItemKeys
import app.chat.ui3.PlanButtonLabels
import b2.runComposable

object ScreenLambdas {
    /** A kid's request that its phone be wiped: "ask for permission" (ButtonLabelContent2 8). */
    @JvmField
    val codeButtonContent: Any = MenuItemKeys.buttonLabelContent2_8

    /** The parents' PIN field's label (KidsDialogInvoker 28). */
    @JvmField
    val codeFieldLabel: Any = MenuItemKeys.kidsDialogInvoker_28

    /** A guardian's kid: "stop supervising" (KidsButtonContent 20). */
    @JvmField
    val childButtonContent: Any = app.chat.ui3.KidsButtonContent(20)

    /** The wipe form's reset button (ChatButtonContent 8). */
    @JvmField
    val resetButtonContent: Any = MenuItemKeys.chatButtonContent_8
}

object ComposableLambdas {
    /** The organization's invitation: its alias and department fields' labels (IndexedFunction 2 and 3). */
    @JvmField
    val firstFieldLabel: Any = IndexedFunction(2)

    @JvmField
    val secondFieldLabel: Any = IndexedFunction(3)

    /** The plan's status: its renewal (ButtonLambdaFactory 1) and its extra seat (ButtonLambdaFactory 3). */
    @JvmField
    val planButtonContent: Any = PlanButtonLabels(1)

    @JvmField
    val extraButtonContent: Any = PlanButtonLabels(3)
}

/** A button's label of a text u_2 computes ([text]); [kind] tells u_2's callers apart. */
class LabelContent(private val text: String, @Suppress("unused") private val kind: Int) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = runComposable(composer) { Text(text) }
}

object Notices {
    /** A warning over a form that can't be undone: a solid mark in the error colour (the tree holds no art for it). */
    @JvmStatic
    @Suppress("FunctionName", "UNUSED_PARAMETER")
    fun DangerNotice(composer: Composer, changed: Int) = runComposable(composer) {
        androidx.compose.foundation.layout.Box(
            androidx.compose.ui.Modifier.size(40.dp).background(MaterialTheme.colorScheme.error, CircleShape),
            contentAlignment = androidx.compose.ui.Alignment.Center,
        ) { Text("!", color = MaterialTheme.colorScheme.onError) }
    }
}
