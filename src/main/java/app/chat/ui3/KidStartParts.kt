package app.chat.ui3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.unit.dp
import b2.runComposable
import com.lanledor.chat.kids.R

/*
 * The pieces the kid's start screen (KidStartContent: its kinds 2 and 4) names and the tree holds no
 * body for, written from those calls.
 */

/** [AppText] under the name the kid's start screen reads its texts by. */
typealias TextResources = AppText

/** The gap above the PIN field of the kid's start screen. */
object KidSpacers {
    @JvmStatic
    fun gap(composer: Composer, changed: Int) = runComposable(composer) { Spacer(Modifier.height(8.dp)) }
}

/** The PIN step's button (kind 0): the guardian's PIN typed on the kid's phone checks the code again with it (ChatAction 6): PinActionLambda. */
typealias PinSubmit = PinActionLambda

/** The label of the kid start's buttons: a spinner while a check runs, else "write the code" (kind 0) or "continue" (kind 1, the PIN). */
class ButtonLabel(private val state: ChatUiState, private val kind: Int) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = runComposable(composer) {
        if (state.busy) {
            CircularProgressIndicator(Modifier.size(20.dp))
        } else {
            Text(AppText.getString(if (kind == 0) R.string.kidstart_escribir else R.string.app_continuar))
        }
    }
}

/** A button's label: the text [id] (none for 0), as the buttons' content (a function of their row, as the compiled buttons call it). */
class KidLabel(private val id: Int) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = runComposable(composer) {
        if (id != 0) Text(AppText.getString(id))
    }
}

/**
 * The labels of the kid start's buttons and fields: the PIN field's, the PIN step's back and its
 * button for scanning the guardian's invitation. The kinds nothing builds yet (0, 5 and 6: the
 * location permission's confirm, a kid's item and detail actions) draw no label.
 */
object KidComposables {
    @JvmField
    val pinLabel: @Composable () -> Unit = { Text(AppText.getString(R.string.ms_pin_4_8_digitos)) }

    @JvmField
    val backLabel = KidLabel(R.string.back)

    @JvmField
    val scanLabel = KidLabel(R.string.kid_escanear_su_invitacion)

    @JvmField
    val confirmLabel = KidLabel(0)

    @JvmField
    val itemActionLabel = KidLabel(0)

    @JvmField
    val detailActionLabel = KidLabel(0)
}

/** The dialogs of the kid's start (KidStartContent 4). */
object Dialogs {
    /**
     * A dialog asking for one line of text: [title], the field with its [label], and [confirm], which hands
     * the text to [onConfirm]; leaving it calls [onDismiss].
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun inputDialog(
        title: String, label: String, confirm: String, onConfirm: (Any?) -> Any?, onDismiss: Function0<*>, composer: Composer, changed: Int,
    ) = runComposable(composer) {
        val text = rememberSaveable { mutableStateOf("") }
        AlertDialog(
            onDismissRequest = { onDismiss() },
            confirmButton = { TextButton({ onConfirm(text.value.trim()) }, enabled = text.value.isNotBlank()) { Text(confirm) } },
            dismissButton = { TextButton({ onDismiss() }) { Text(AppText.getString(R.string.ms_cancelar)) } },
            title = { Text(title) },
            text = {
                Column {
                    OutlinedTextField(text.value, { text.value = it }, label = { Text(label) }, singleLine = true)
                }
            },
        )
    }
}
