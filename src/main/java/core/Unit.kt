/* Joins Kotlin's Unit under the name a readable rewrite returns it by (ProgressContent, SettingsRowContent: its INSTANCE). */
package core

object Unit {
    @JvmField
    val INSTANCE: kotlin.Unit = kotlin.Unit
}
