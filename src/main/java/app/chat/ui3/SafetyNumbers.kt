package app.chat.ui3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.call.ProtocolCodec
import app.ui3.CoroutineHandler
import com.lanledor.chat.kids.R
import java.security.MessageDigest

/**
 * Whom a safety number is with (SafetyNumberScreen): [account] is the name it is shown by, [safetyNumber] the
 * number (null while this phone has no chat with them); [entries] are RemovableEntriesSection's, which nothing shows.
 */
data class SafetyContact(val account: String, val safetyNumber: String?, val entries: Map<String, String> = emptyMap()) {
    /** [account], under the name ComposeLambda 7 (the scan's button label) reads. */
    val name: String get() = account
}

/**
 * The safety number of this account and [account]: the signature keys of each one's phones in their chat's MLS
 * group (a leaf's credential names its account), the two accounts in order and each one's keys sorted, so that
 * both phones find the same; SHA-512 of them, whose first 30 bytes show as six five-digit blocks
 * (AnimatedImageBinder's). Null while there is no such group or either account has no phone in it.
 */
fun ChatSessionManager.safetyNumber(account: String): String? {
    val own = session?.account ?: return null
    val keys = findGroupHandle(account)?.handle?.memberKeys() ?: return null
    val byAccount = keys.groupBy({ ProtocolCodec.parseAccountPair(it.label)?.first }, { it.signatureKey })
    val digest = MessageDigest.getInstance("SHA-512")
    for (id in listOf(own, account).sorted()) {
        digest.update(id.toByteArray(Charsets.US_ASCII))
        val hex = (byAccount[id] ?: return null).map(HashPatterns::toHex)
        hex.sorted().forEach { digest.update(it.toByteArray(Charsets.US_ASCII)) }
    }
    val bytes = digest.digest()
    return (0 until 6).joinToString(" ") { AnimatedImageBinder(1, bytes)(it) as String }
}

/** Marks the contact [account] verified (its name then shows its check mark) and keeps it. */
fun ChatSessionManager.markVerified(account: String) {
    val peer = groupState.findPeer(account) ?: return
    groupState = groupState.upsertPeer(peer.copy(verified = true))
    saveState2()
    publishStateTimed()
}

/** The number's digits, as the account screen shows them (ComposeLambda3 1). */
@Composable
fun SafetyNumberDigits(contact: SafetyContact) =
    ComposeLambda3(AccountInfo(contact.account, safetyNumber = contact.safetyNumber.orEmpty()), 1).invoke(currentComposer, 0)

/** The verify button's label: scan the other phone's code (ComposeLambda 7, its prompt the contact). */
@Composable
fun VerifyButtonLabel(contact: SafetyContact) = app.lambdas.ComposeLambda(7, contact).invoke(null, currentComposer, 0)

/** [link] as a QR code, for another phone's camera. */
@Composable
fun ShareCodeCard(link: String, modifier: Modifier) = app.util.Helpers.QrCode(link, modifier, currentComposer, 0)

/**
 * A contact chat's "Verificar seguridad" (ChatMenuContent 0): SafetyNumberScreen in a dialog titled
 * DialogActionLambda 2, its number worked out on the engine's lane. Its scan waits for the other phone's verify
 * link (the camera's scanner is the host's: a link opened in the app, AppActivity's VIEW, stands for what it reads),
 * which CoroutineHandler 23 compares with this phone's number; a match marks the contact verified.
 */
@Composable
@Suppress("UNCHECKED_CAST")
fun SafetyNumberDialog(chat: ChatViewState, engine: ChatSessionManager, open: MutableState<Boolean>) {
    val number = remember(chat.account) { mutableStateOf<String?>(null) }
    val verified = remember(chat.account) { mutableStateOf<Boolean?>(null) }
    val scanning = remember(chat.account) { mutableStateOf(false) }
    LaunchedEffect(chat.account) { engine.submitTask(1) { number.value = engine.safetyNumber(chat.account) } }
    val scanned = engine.verifyLinkFlow.value
    LaunchedEffect(scanned, scanning.value) {
        val own = number.value
        if (scanned == null || !scanning.value || own == null) return@LaunchedEffect
        engine.verifyLinkFlow.value = null
        CoroutineHandler(own, verified, scanning, 23).invoke(scanned)
        if (verified.value == true) engine.submitTask(1) { engine.markVerified(chat.account) }
    }
    AlertDialog(
        onDismissRequest = { open.value = false },
        title = DialogActionLambda(2) as @Composable () -> Unit,
        text = { Column(Modifier.verticalScroll(rememberScrollState())) { SafetyNumberScreen(SafetyContact(chat.title, number.value), verified, scanning) } },
        confirmButton = { TextButton({ open.value = false }, content = ActionButtonContent(5) as @Composable RowScope.() -> Unit) },
    )
}
