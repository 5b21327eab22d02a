/* The composition local IndexedFunction's last kind reads, a leftover the tree doesn't name; nothing builds that kind. */
package app.chat.ui3

object AppLocals {
    @JvmField
    val compositionLocal: Any? = null
}
