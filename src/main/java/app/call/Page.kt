/*
 * Holds one page of preview items and the value naming the next page.
 */
package app.call

internal data class Page(val items: ArrayList<PreviewItem>, val next: String)
