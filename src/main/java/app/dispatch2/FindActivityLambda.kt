/*
 * Resolves the Activity hosting a composition by reading the current Context local and unwrapping
 * ContextWrapper layers.
 */
package app.dispatch2

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.chat.task.ComposeRuntime
import app.chat.task.CompositionLocalMap
import kotlin.jvm.internal.Lambda

/** Walks the wrapped contexts of the current composition context until an Activity is found. */
object FindActivityLambda : Lambda<Activity?>(1), Function1<CompositionLocalMap, Activity?> {
    override fun invoke(map: CompositionLocalMap): Activity? {
        val context: Context? = ComposeRuntime.readLocal(map, AndroidCompositionLocals_androidKt.b) as Context?
        var cursor: Context? = context
        // The loop stops at the first Activity or at the first context that is not a wrapper. The
        // result is null when the local is null or the chain ends without an Activity.
        while (cursor is ContextWrapper && cursor !is Activity) {
            cursor = cursor.baseContext
        }
        return cursor as? Activity
    }
}
