/*
 * Pairs an a3.g_2 value with integer config flags, compared by value.
 */
package app.cache

internal data class ImageVectorEntry(val imageVector: a3.g_2, val configFlags: Int)
