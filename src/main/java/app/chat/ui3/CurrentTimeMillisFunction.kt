/*
 * Returns System.currentTimeMillis() anew on every invoke, as a Function0.
 */
package app.chat.ui3

object CurrentTimeMillisFunction : Function0<Long> {
    override fun invoke(): Long {
        return System.currentTimeMillis()
    }

}
