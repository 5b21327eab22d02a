/* Stand-in for Kotlin's KotlinNothingValueException (internal in the standard library), which b2.x_2 kind 9 (copied from the runtime) throws after an error that never returns; nothing in the app builds that kind. */
package b6

class c_2 : RuntimeException()
