/* Joins q.m_2, a Runnable R8 merged (ChatTask 9 posts it): a callback told a flag on the main thread, as BooleanInvoker does. */
package q

import app.chat.ui3.BooleanInvoker

fun m_2(kind: Int, callback: Any?, value: Boolean): Runnable = BooleanInvoker(callback as Function1<*, *>, value, kind)
