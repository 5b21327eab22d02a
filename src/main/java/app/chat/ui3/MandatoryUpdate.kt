package app.chat.ui3

/** Whether the server's mandatory version codes ([ChatSessionManager.lockToken]) hold one newer than this install. */
fun isMandatoryUpdate(mandatoryCodes: List<Int>): Boolean {
    val context = AppText.appContext ?: return false
    val installed = context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode
    return mandatoryCodes.any { it > installed }
}
