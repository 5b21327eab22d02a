/* Stand-in for the library task androidx.lifecycle.b0_2 kind 16 (copied from play-services) runs before it fails; nothing in the app builds that kind. */
package app.effects

fun interface TaskRunner {
    fun execute()
}
