/* Stand-in for foundation's precondition failure, which ScreenLambda kind 2 (a lazy grid's columns, copied) calls; nothing in the app builds that kind. */
package app.checks

object Preconditions {
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalArgumentException(message)
}
