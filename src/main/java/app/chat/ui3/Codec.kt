package app.chat.ui3

/** The control messages of a group: [CONTROL_TAG], then a code; 1 says the sender left the group. */
object Codec {
    /** A code button's label, as SettingsRowContent 0 reads it (stubs/app/chat/ui3/RestartTargets.kt: it draws nothing). */
    @JvmField
    val buttonLabel: androidx.compose.runtime.internal.ComposableLambda = SettingsLabels.buttonLabel

    /** The video hub dialog's title (HubVideoPanel). */
    val dialogTitle: @androidx.compose.runtime.Composable () -> Unit = VideoPanelTitles.hub

    @JvmField
    val CONTROL_TAG = byteArrayOf(67, 79, 67, 84)
}
