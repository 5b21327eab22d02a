package app.chat.ui3

/** A lazy column's rows, one text each (StringListContent 0), under the name MultiFunction 0 builds them by. */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun ListItemsBuilder(kind: Int, items: List<*>): StringListContent = StringListContent(kind, items as List<String>)
