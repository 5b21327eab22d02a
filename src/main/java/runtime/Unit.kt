/* Joins Kotlin's Unit under the name a readable rewrite returns it by (app.chat.ui3.ComposeLambda: its INSTANCE). */
package runtime

object Unit {
    @JvmField
    val INSTANCE: kotlin.Unit = kotlin.Unit
}
