package app.chat.ui3

import app.theme.KidsMascot
import u9.*

/**
 * Immutable state of the Kids screen.
 */
data class KidsUi(
    val role: String,
    val children: List<KidsChildSummary>,
    val approvals: List<KidsApproval>,
    val waiting: Int,
    val pairingLink: String?,
    val pairingForCoGuardian: Boolean,
    val pairingCode: String?,
    val activationNeedsCode: Boolean,
    val recoveryCode: String?,
    val recoveryLink: String?,
    val requests: List<KidsChildRequest>,
    val requestWaiting: Boolean,
    val guardians: List<KidsGuardian>,
    val updateNeedsApproval: Boolean,
    val updateAsked: Boolean,
    val updateAsks: List<String>,
    val hasPin: Boolean,
    val supervision: RecordCodec?,
    val childContacts: ChildContacts?,
    val photoChildren: Set<String>,
    val childStyles: Map<String, KidsChildStyle>,
    val rockyOff: Set<String>,
    val rockyNotes: Map<String, List<KidsRockyNote>>,
    val mascots: Map<String, KidsMascot>,
    val coGuardians: Map<String, List<KidsCoGuardian>>,
    val lastPinUse: Map<String, Long?>,
    val childRules: Map<String, KidsChildRules>,
    val releaseCodes: Map<String, List<KidsReleaseCode>>,
    val quietChildren: Set<String>,
    val childInvitation: u9.g_2<*, *>?,
    val transferLink: String?,
    val transferChildName: String?,
) {
    /** The Kids screen's composables stand on it (KidsUi.pinDialog). */
    companion object
}
