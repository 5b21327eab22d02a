/*
 * Stand-in for kotlinx-coroutines-android's HandlerContext (internal, its handler private), whose
 * timeout handle SwitchLambda kind 10 copies from the library; nothing in the app builds that kind.
 */
package ta

import android.os.Handler

class d_2(@JvmField val M: Handler)
