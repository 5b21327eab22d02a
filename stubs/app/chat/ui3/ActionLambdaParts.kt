/*
 * App pieces that ActionLambda's unbuilt kinds name and the tree holds no body for, written from
 * those kinds: kind 2 launches a picker with an OpenRef's id, kind 4 runs its action past the
 * keyguard (ResHelpers is AppText: the string lookups). Nothing builds these kinds.
 */
package app.chat.ui3

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context

class OpenRef(@JvmField val id: Any?)

/** Runs [action] once the keyguard is dismissed over [context]'s activity (KeyguardDismissHandler), or at once without one. */
fun AppText.keyguardBypass(context: Context, action: () -> Unit) {
    val keyguard = context.getSystemService(KeyguardManager::class.java)
    if (context is Activity && keyguard != null && keyguard.isKeyguardLocked) {
        keyguard.requestDismissKeyguard(context, KeyguardDismissHandler(action))
    } else {
        action()
    }
}
