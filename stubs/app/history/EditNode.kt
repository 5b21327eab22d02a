/*
 * Stand-in for foundation's text edit processor and undo history node, which CoroutineHandler 4 and 5
 * (copied from the library) apply and walk; nothing builds those kinds.
 */
package app.history

@Suppress("unused")
class EditNode(private val kind: Int, @JvmField val next: Any?, @JvmField val value: Any?) {
    fun applyEdits(commands: List<*>): Any? = value
}
