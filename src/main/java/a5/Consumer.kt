/* Joins the shrunk name of androidx.core's `Consumer` (`a_2`, its `accept`) to the served class. */
package a5

typealias a_2 = androidx.core.util.Consumer<Any?>
