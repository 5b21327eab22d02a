/*
 * Applies two calls to the receiver, first with the constant 3 and then with the enabled flag.
 */
package app.chat.ui3

import u3.*
import kotlin.jvm.functions.Function1

class SemanticsConfigurer(private val enabled: Boolean) : Function1<u3.y_2, Unit> {
    override fun invoke(receiver: u3.y_2) {
        u3.w_2.e(receiver, 3)
        u3.w_2.f(receiver, this.enabled)
    }
}
