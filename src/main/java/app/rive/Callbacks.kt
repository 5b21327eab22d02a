/* Joins app.rive.c_2, a Runnable R8 merged (ChatTask 17 posts it): a callback told the flag's value, as ActionRunnable 12 does. */
package app.rive

import app.chat.ui3.ActionRunnable
import kotlin.jvm.internal.Ref

@Suppress("UNUSED_PARAMETER")
fun c_2(kind: Int, callback: Any?, flag: Ref.BooleanRef): Runnable = ActionRunnable(12, callback, flag)
