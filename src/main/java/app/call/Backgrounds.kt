/*
 * Holds a nullable flag for whether a photo is allowed, plus a nullable untyped list of children.
 */
package app.call

data class Backgrounds(val photoAllowed: Boolean?, val photoChildren: List<*>?)
