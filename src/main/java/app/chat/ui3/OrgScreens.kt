package app.chat.ui3

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.call.Member
import app.call.Org
import app.call.ResponseParser
import app.call.StorageDirectory
import b2.composableOf
import com.lanledor.chat.kids.R

/*
 * The host of the organization screens, which the tree names (PaymentContent 2 and the actions its
 * buttons and rows take) and holds no caller for: the list of this account's organizations and
 * invitations with the new organization's form, and an organization's screen with the dialogs its
 * buttons open. Each action is the first commit's own; the server decides what an account may do.
 */

/**
 * This account's organizations (the engine's, GET /v1/orgs/mine): an invitation is accepted or
 * declined (ToggleRequestAction 0 / 1), an organization opened (ValueCopier 0); below, a new one is
 * named and made (ChatTask 17). [onBack] leaves.
 */
@Composable
fun OrgsScreen(state: UiState, engine: ChatSessionManager, onBack: () -> Unit) {
    val selected = remember { mutableStateOf<Any?>(null) }
    val name = remember { mutableStateOf<Any?>("") }
    val busy = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) { engine.submitTask(1, FamilyActionTask(26, engine)) }
    val open = state.orgs.firstOrNull { it.id == selected.value && !it.invited }
    BackHandler { if (open != null) selected.value = null else onBack() }
    if (open != null) {
        OrgScreen(state, engine, open) { selected.value = null }
        return
    }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onBack, content = composableOf(BackIconContent(0)))
            Text(stringResource(R.string.org_titulo), style = MaterialTheme.typography.titleLarge)
        }
        for (org in state.orgs) {
            Card(Modifier.fillMaxWidth().clickable(enabled = !org.invited, onClick = ValueCopier(org, selected, 0) as () -> Unit)) {
                Column(Modifier.padding(16.dp)) {
                    composableOf<@Composable () -> Unit>(ExitConfirmLambda(org, 1))()
                    if (org.invited) {
                        Text(stringResource(R.string.org_invitada), style = MaterialTheme.typography.bodySmall)
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            Button(ToggleRequestAction(engine, org, 0) as () -> Unit, content = composableOf(ButtonLabelLambda(3)))
                            TextButton(ToggleRequestAction(engine, org, 1) as () -> Unit, content = composableOf(ButtonLabelLambda(4)))
                        }
                    }
                }
            }
        }
        composableOf<@Composable () -> Unit>(IndexedFunction(9))()
        OutlinedTextField(
            name.value as String, StateSetterLambda(name, 17), Modifier.fillMaxWidth(),
            label = composableOf(IndexedFunction(10)), singleLine = true,
        )
        Button(
            {
                busy.value = true
                val done: (Boolean) -> Unit = { created ->
                    busy.value = false
                    if (created) name.value = ""
                }
                engine.submitTask(1, app.chat.task.ChatTask(name.value as String, engine, done, 17))
            },
            enabled = !busy.value && (name.value as String).isNotBlank(),
            content = composableOf(ButtonLabelLambda(15)),
        )
        state.notice?.let { Text(it.text, color = MaterialTheme.colorScheme.error) }
    }
}

/**
 * An organization's screen (PaymentContent 2): its directory (GET /v1/orgs/{id}/members, read by
 * ResponseParser 20), channels, retention and export, with the dialogs its buttons open: a new channel, inviting
 * by alias into a department (ChatActionTask2 0), the retention (ResetStateAction 0 over
 * DeferredAction2), leaving (ActionRunner 5), and, for an admin, a member picked in the directory:
 * its department and admin role (k2.a_2, which runs ChatTask 2) or its removal (ActionRunner 5).
 */
@Composable
private fun OrgScreen(state: UiState, engine: ChatSessionManager, org: Org, onClose: () -> Unit) {
    val directory = remember(org.id) { mutableStateOf<Any?>(null) }
    val search = remember { mutableStateOf<Any?>("") }
    val selection = remember { mutableStateOf<Any?>(emptySet<String>()) }
    val channelDialog = remember { mutableStateOf<Any?>(false) }
    val memberDialog = remember { mutableStateOf<Any?>(false) }
    val retentionDialog = remember { mutableStateOf<Any?>(false) }
    val leaveDialog = remember { mutableStateOf<Any?>(false) }
    val names = remember { LinkedHashMap<Any?, Any?>() }
    // Read again after each change the screen asks for (the engine's lane runs them in turn).
    val changes = remember { mutableStateOf(0) }
    LaunchedEffect(org, changes.value) {
        engine.submitTask(1) {
            val loaded = engine.loadOrgDirectory(org.id)
            engine.mainHandler.post { directory.value = loaded }
        }
    }
    val export = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("text/plain")) { target: Uri? ->
        if (target != null) engine.submitTask(1, ChatBackupAction(engine, target, org.id))
    }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClose, content = composableOf(BackIconContent(0)))
            composableOf<@Composable () -> Unit>(ExitConfirmLambda(org, 1))()
        }
        // The organization's channels this phone keeps, by their group chats' names; a row opens its chat (OpenChannelAction).
        val channels = engine.getOrgChannels().filterValues { it.org == org.id }.keys
            .mapNotNull { gid -> engine.groups()[gid]?.let { gid to it.displayName() } }.sortedBy { it.second }
        @Suppress("UNCHECKED_CAST")
        PaymentContent(
            org, directory.value as StorageDirectory?, names, OrgChannels(channels), engine, onClose,
            export as ActivityResultLauncher<Any?>, search, selection, channelDialog, memberDialog, retentionDialog, leaveDialog,
        ).invoke(currentComposer, 0)
        state.notice?.let { Text(it.text, color = MaterialTheme.colorScheme.error) }
    }
    val picked = (selection.value as Set<*>).singleOrNull()
    val member = (directory.value as StorageDirectory?)?.members?.map { it as Member }?.firstOrNull { it.account == picked }
    if (org.canManage && member != null) MemberDialog(engine, org, member, selection) { changes.value++ }
    if (channelDialog.value == true) ChannelDialog(engine, org, directory.value as StorageDirectory?, names, channelDialog)
    if (memberDialog.value == true) InviteDialog(engine, org, memberDialog)
    if (retentionDialog.value == true) RetentionDialog(engine, org, retentionDialog)
    if (leaveDialog.value == true) {
        AlertDialog(
            onDismissRequest = { leaveDialog.value = false },
            text = composableOf(ExitConfirmLambda(org, 0)),
            confirmButton = {
                TextButton({
                    leaveDialog.value = false
                    engine.submitTask(1, ActionRunner(5, org.id, engine.session?.account ?: "", engine))
                    onClose()
                }, content = composableOf(ButtonLabelLambda(25)))
            },
            dismissButton = { TextButton({ leaveDialog.value = false }, content = composableOf(ButtonLabelLambda(6))) },
        )
    }
}

/**
 * A new channel of the organization (ComposeContentLambda 3's form: its name, a department whose members its
 * button adds, whether only admins write, the members picked from the directory), made by the engine's
 * createOrgChannel: the group chat of the members picked, with the organization's listing.
 */
@Composable
private fun ChannelDialog(engine: ChatSessionManager, org: Org, directory: StorageDirectory?, names: LinkedHashMap<Any?, Any?>, open: MutableState<Any?>) {
    val name = remember { mutableStateOf<Any?>("") }
    val department = remember { mutableStateOf<Any?>("") }
    val adminsOnly = remember { mutableStateOf<Any?>(false) }
    val picked = remember { mutableStateOf<Any?>(emptySet<String>()) }
    val busy = remember { mutableStateOf(false) }
    val directoryMembers = directory?.members?.map { it as Member }.orEmpty()
    val me = engine.session?.account
    AlertDialog(
        onDismissRequest = { open.value = false },
        title = composableOf(IndexedFunction(6)),
        text = { ComposeContentLambda(directoryMembers.filter { it.account != me }, names, name, department, adminsOnly, picked).invoke(currentComposer, 0) },
        confirmButton = {
            @Suppress("UNCHECKED_CAST")
            TextButton(
                SaveProfileAction(busy, name as MutableState<String>, department as MutableState<String>, adminsOnly as MutableState<Boolean>,
                    picked as MutableState<Set<EditChild>>, { open.value = false }, engine, org),
                enabled = !busy.value && (name.value as String).isNotBlank() && (picked.value as Set<*>).isNotEmpty(), content = composableOf(ButtonLabelLambda(20)))
        },
        dismissButton = { TextButton({ open.value = false }, content = composableOf(ButtonLabelLambda(21))) },
    )
}

/** Inviting an alias into the organization, in a department (empty for none), as an admin when ticked. */
@Composable
private fun InviteDialog(engine: ChatSessionManager, org: Org, open: MutableState<Any?>) {
    val alias = remember { mutableStateOf<Any?>("") }
    val department = remember { mutableStateOf<Any?>("") }
    val admin = remember { mutableStateOf(false) }
    val busy = remember { mutableStateOf<Any?>(false) }
    AlertDialog(
        onDismissRequest = { open.value = false },
        title = composableOf(IndexedFunction(1)),
        // The alias, the department and the admin switch, with what the invitation does (l1.u_2 24).
        text = { l1.u_2(alias, department, admin, 24).invoke(currentComposer, 0) },
        confirmButton = {
            TextButton({
                busy.value = true
                engine.submitTask(1, ChatActionTask2(
                    alias.value as String, engine, department.value as String, org.id, admin.value,
                    LoadingResetCallback({ open.value = false }, busy, 0),
                ))
            }, enabled = busy.value != true, content = composableOf(ButtonLabelLambda(17)))
        },
        dismissButton = { TextButton({ open.value = false }, content = composableOf(ButtonLabelLambda(6))) },
    )
}

/** The organization's message retention in days, 0 for no limit. */
@Composable
private fun RetentionDialog(engine: ChatSessionManager, org: Org, open: MutableState<Any?>) {
    val days = remember { mutableStateOf(org.retentionDays.toString()) }
    AlertDialog(
        onDismissRequest = { open.value = false },
        title = composableOf(IndexedFunction(12)),
        text = {
            OutlinedTextField(days.value, { typed -> days.value = typed.filter(Char::isDigit).take(5) }, singleLine = true)
        },
        confirmButton = {
            TextButton(
                ResetStateAction(engine, org, days.value.toIntOrNull() ?: -1, open, 0) as () -> Unit,
                content = composableOf(ButtonLabelLambda(10)),
            )
        },
        dismissButton = { TextButton({ open.value = false }, content = composableOf(ButtonLabelLambda(6))) },
    )
}

/**
 * An admin's hand on a member, as the first commit's member row draws it (MemberRowLambda 1): its department and
 * admin role, saved once changed by k2.a_2's last kind (ChatTask 2), or its removal (ActionRunner 5), which its
 * remove button asks for.
 */
@Composable
private fun MemberDialog(engine: ChatSessionManager, org: Org, member: Member, selection: MutableState<Any?>, onChange: () -> Unit) {
    val department = remember(member) { mutableStateOf<Any?>(member.department) }
    val admin = remember(member) { mutableStateOf<Any?>(member.admin) }
    val removing = remember(member) { mutableStateOf<Any?>(false) }
    val close = { selection.value = emptySet<String>() }
    val changed = {
        close()
        onChange()
    }
    LaunchedEffect(removing.value) {
        if (removing.value == true) {
            engine.submitTask(1, ActionRunner(5, org.id, member.account, engine))
            changed()
        }
    }
    val self = member.account == engine.session?.account
    AlertDialog(
        onDismissRequest = close,
        title = { Text(member.handle) },
        text = { MemberRowLambda(org, member, engine, changed, self, department, admin, removing).invoke(currentComposer, 0) },
        confirmButton = {},
    )
}

/**
 * The organization [orgId]'s new channel [role] (its name) with the accounts [children], in [department], written only by
 * its admins when [accessBits]: SaveProfileAction's task, under the name it calls it by. The engine's createOrgChannel
 * makes it; [callback] hears on the main thread whether it was made.
 */
fun DeferredChatAction(
    chatActionHandler: ChatSessionManager, orgId: String, department: String, role: String, children: List<EditChild>,
    accessBits: Boolean, callback: (Boolean) -> Any?,
): () -> Unit = {
    val mode = if (accessBits) Constants.WRITERS else Constants.EVERYONE
    val writers = if (accessBits) chatActionHandler.loadOrgDirectory(orgId)?.members.orEmpty().map { it as Member }.filter { it.admin }.map { it.account } else emptyList()
    val made = chatActionHandler.createOrgChannel(orgId, role, children, department.trim(), mode, writers)
    if (made == null) chatActionHandler.showNotice(AppText.getString(R.string.eng_no_pudo_crear_grupo))
    chatActionHandler.mainHandler.post { callback(made != null) }
}

/** The organization's directory: its name, retention and members (GET /v1/orgs/{id}/members); null when it could not be read. */
fun ChatSessionManager.loadOrgDirectory(orgId: String): StorageDirectory? =
    fetchJson("/v1/orgs/$orgId/members", ResponseParser(20), 131072) as StorageDirectory?
