/* Stand-in for the deletions foundation's key commands build (CoroutineHandler 5, copied from the library); nothing builds that kind. */
package app.text.edit

@Suppress("unused")
class Filter(private val kind: Int)
