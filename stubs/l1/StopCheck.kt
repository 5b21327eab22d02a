/* Stand-in for the stop check of a scroll animation step (see stubs/x5/Scrolling.kt): it hears the total consumed. */
package l1

typealias j1_2 = (Float) -> Boolean
