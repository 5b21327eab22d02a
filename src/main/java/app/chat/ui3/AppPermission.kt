package app.chat.ui3

/**
 * The permissions and system settings the app asks for, in the order the permission screen lists
 * them: the runtime permissions calls need ([required]), then the settings screens for full-screen
 * call alerts and the battery exemption.
 */
enum class AppPermission(val required: Boolean) {
    NOTIFICATIONS(true),
    MICROPHONE(true),
    CAMERA(true),
    FULL_SCREEN_INTENT(false),
    BATTERY(false),
    ;

    companion object {
        /** The settings screen where [permission] is given, under the name ActionLambda 9 opens it by. */
        fun settingsIntent(context: android.content.Context, permission: AppPermission) = PermissionUtils.settingsIntent(context, permission)
    }
}
