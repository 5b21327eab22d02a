/*
 * Stand-ins for foundation's text selection handle state and material3's minimum interactive size node,
 * which ComposeLambda kinds 13 and 2 (copied from the libraries) read; nothing builds those kinds.
 */
package fields

enum class HandleState { None, Selection, Cursor }

/** The node's minimum size (a packed IntSize). */
class LinkStatus(@JvmField val minSize: Long)
