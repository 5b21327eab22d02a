/*
 * What ChatScreenLambda's other kinds name and the tree holds no body for: the event form's and the kid start's
 * labels (read on Codec), its dialogs' button labels and text field label (read on MenuItemKeys, which holds none of
 * them: ChatScreenLambda imports these under that name) and their actions, and a
 * report reason's pick. Only its kind 8, the alias dialog's title, is built; nothing builds the others: the labels
 * draw nothing, the actions do nothing, and a pick takes the reason.
 */
package app.chat.ui3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

object ChatScreenLabels {
    private val none: @Composable () -> Unit = {}
    val buttonLabel1: Any = none
    val buttonLabel2: Any = none
    val buttonLabel3: Any = none
    val buttonLabel4: Any = none
    val buttonLabel5: Any = none
    val buttonLabel6: Any = none
    val buttonLabel7: Any = none
    val buttonLabel8: Any = none
    val buttonLabel9: Any = none
    val buttonLabel10: Any = none
    val buttonLabel11: Any = none
    val buttonLabel12: Any = none
    val buttonLabel13: Any = none
    val buttonLabel14: Any = none
    val buttonLabel15: Any = none
    val buttonLabel16: Any = none
    val buttonLabel17: Any = none
    val textFieldLabel: Any = none
}

val Codec.buttonLabel1: Any get() = ChatScreenLabels.buttonLabel1
val Codec.buttonLabel2: Any get() = ChatScreenLabels.buttonLabel2
val Codec.buttonLabel3: Any get() = ChatScreenLabels.buttonLabel3
val Codec.buttonLabel4: Any get() = ChatScreenLabels.buttonLabel4
val Codec.buttonLabel5: Any get() = ChatScreenLabels.buttonLabel5
val Codec.buttonLabel6: Any get() = ChatScreenLabels.buttonLabel6
val Codec.textFieldLabel: Any get() = ChatScreenLabels.textFieldLabel

@Suppress("UNUSED_PARAMETER")
class StateActions(state: MutableState<*>, kind: Int) : () -> Unit {
    override fun invoke() {}
}

@Suppress("UNUSED_PARAMETER")
class ButtonActions(state: MutableState<*>, kind: Int) : () -> Unit {
    override fun invoke() {}
}

@Suppress("UNUSED_PARAMETER")
class MenuActions(state: MutableState<*>, kind: Int) : () -> Unit {
    override fun invoke() {}
}

@Suppress("UNUSED_PARAMETER", "FunctionName")
fun DialogActions(state: MutableState<*>, kind: Int): () -> Unit = {}

class ReasonSelectAction(@Suppress("unused") private val kind: Int, private val state: MutableState<*>, private val reason: String) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as MutableState<Any?>).value = reason
    }
}
