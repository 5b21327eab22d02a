/* Stand-ins for the builder of foundation's text context menu and its divider, which CoroutineHandler 6 (copied from the library) fills; nothing builds that kind. */
package app.menu.builder

class MenuBuilder {
    val entries: MutableList<Any?> = ArrayList()

    fun addItem(label: Any?, icon: Any?, onClick: Any?) {
        entries.add(label)
    }
}

object DividerEntry
