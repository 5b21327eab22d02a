package app.chat.ui3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import b2.composableOf
import b2.isDefault
import b2.runComposable
import app.chat.task.ChatTask
import com.lanledor.chat.kids.R

/**
 * The settings' "Mis dispositivos": the first commit's devices panel (ComposeContentLambda 1) under the page's title
 * and the engine's notice (a removal or an approval the server didn't take). The panel's remove (DeviceAction 29)
 * picks the phone whose removal is asked first here (ChatTask 22, which runs ChatAction 18); its key change ("Cambiar clave este telefono")
 * is asked first too, then runs ChatEngineTask 0.
 */
@Composable
fun DevicesPage(state: UiState, engine: ChatSessionManager, onBack: () -> Unit) {
    val removing = remember { mutableStateOf<Any?>(null) }
    val changingKey = remember { mutableStateOf(false) }
    val context = LocalContext.current
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        TextButton(onClick = onBack) { Text(stringResource(R.string.ms_atras)) }
        Text(stringResource(R.string.ms_mis_dispositivos), style = MaterialTheme.typography.titleLarge)
        state.notice?.let { Text(it.body, color = MaterialTheme.colorScheme.error) }
        ComposeContentLambda(state, state.newLink, engine, removing, context, changingKey).invoke(currentComposer, 0)
    }
    removing.value?.let { device ->
        AlertDialog(
            onDismissRequest = { removing.value = null },
            text = { Text(stringResource(R.string.ms_dejara_recibir_mensajes_cerrara)) },
            confirmButton = {
                TextButton(onClick = ChatTask(engine, device, removing, 22) as () -> Unit) {
                    Text(stringResource(R.string.ms_quitar_este_telefono))
                }
            },
            dismissButton = { TextButton(onClick = { removing.value = null }) { Text(stringResource(R.string.ms_cancelar)) } },
        )
    }
    if (changingKey.value) {
        AlertDialog(
            onDismissRequest = { changingKey.value = false },
            text = { Text(stringResource(R.string.ms_cambiar_clave_este_telefono_2)) },
            confirmButton = {
                TextButton(onClick = { changingKey.value = false; engine.submitTask(1, ChatEngineTask(0, engine)) }) {
                    Text(stringResource(R.string.ms_cambiar))
                }
            },
            dismissButton = { TextButton(onClick = { changingKey.value = false }) { Text(stringResource(R.string.ms_cancelar)) } },
        )
    }
}

/** A phone of the account, as the devices panel lists it. */
typealias Device = DeviceItem

/** The devices panel's key-change button's label (AccountButtonContent 0: "Cambiar clave este telefono", "Cambiando clave" while it runs). */
internal typealias LinkButtonContent = AccountButtonContent

/** The panel's copy of the link (CopyOrShareAction 0: to the clipboard, marked sensitive). */
typealias LinkAction = CopyOrShareAction

/** A key change runs (ChatEngineTask 0 publishes it as the state's busy flag). */
val UiState.linking: Boolean get() = busy

/** A link attempt under the names the devices panel reads: its step runs, it can be approved, the number both phones show. */
val LinkUi.loading: Boolean get() = busy
val LinkUi.showConfirm: Boolean get() = canApprove
val LinkUi.error: String? get() = fingerprint

/** The panel's order of the phones ([kind] 15): this one first. */
class SortComparator(@Suppress("unused") private val kind: Int) : Comparator<DeviceItem> {
    override fun compare(a: DeviceItem, b: DeviceItem): Int = b.isCurrent.compareTo(a.isCurrent)
}

/** A phone's remove ([kind] 29): it becomes the one whose removal is asked ([state]). */
class DeviceAction(@Suppress("unused") private val kind: Int, private val device: DeviceItem, private val state: MutableState<*>) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as MutableState<Any?>).value = device
    }
}

/** The devices panel's button labels. */
object DeviceComposables {
    val removeDeviceContent: @Composable RowScope.() -> Unit = { Text(AppText.getString(R.string.ms_quitar)) }
    val linkDeviceContent: @Composable RowScope.() -> Unit = { Text(AppText.getString(R.string.ms_otro_telefono)) }
    val linkActionContent: @Composable RowScope.() -> Unit = { Text(AppText.getString(R.string.ms_copiar)) }
    val confirmContent: @Composable RowScope.() -> Unit = { Text(AppText.getString(R.string.ms_aprobar)) }
    val cancelContent: @Composable RowScope.() -> Unit = { Text(AppText.getString(R.string.ms_cancelar)) }
}

/** The app's text button in its compiled form: bits 1 to 3 of [default] leave the modifier, enabled and shape at theirs. */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun AppTextButton(onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Shape?, content: Any, composer: Composer, changed: Int, default: Int) =
    runComposable(composer) {
        TextButton(
            onClick as () -> Unit, if (isDefault(default, 1)) Modifier else modifier!!, isDefault(default, 2) || enabled,
            content = composableOf<@Composable RowScope.() -> Unit>(content),
        )
    }

/** The space above a section of the panel. */
@Suppress("UNUSED_PARAMETER")
fun SectionSpacer(composer: Composer, changed: Int) = runComposable(composer) { Spacer(Modifier.height(8.dp)) }

/** The compose calls the devices panel makes in their compiled form, under the names it imports them by. */
object DevicePanelForms {
    /** Updater(composer).set(value, block): a layout node's property set while composing. */
    class Updater<T>(private val composer: Composer) {
        fun set(value: Any?, block: Function2<*, *, *>) = b2.b_2.A(composer, block, value)
    }

    fun Composer.materializeModifier(modifier: Modifier): Modifier = n2.a_2.c(this, modifier)

    /** TextAlign by its value (3: centred). */
    fun TextAlign(value: Int): TextAlign =
        listOf(TextAlign.Left, TextAlign.Right, TextAlign.Center, TextAlign.Justify, TextAlign.Start, TextAlign.End)[value - 1]
}
