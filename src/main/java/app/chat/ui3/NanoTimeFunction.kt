/*
 * A stateless function object that returns the current System.nanoTime value boxed as Any.
 */
package app.chat.ui3

object NanoTimeFunction : Function0<Any> {
    override fun invoke(): Any {
        return System.nanoTime()
    }
}
