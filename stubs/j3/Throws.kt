/* Stand-in for ui-util's private throw of an IllegalArgumentException (`a_2.b`), which SelectionTask kind 6 (copied from foundation) calls; nothing in the app builds that kind. */
package j3

object a_2 {
    @JvmStatic
    fun b(message: String): Nothing = throw IllegalArgumentException(message)
}
