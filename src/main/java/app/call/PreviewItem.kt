package app.call

/** One GIF search result, as MediaPatterns.previewPattern reads it: its size and the ids of its preview and full media. */
data class PreviewItem(val width: Int, val height: Int, val preview: String, val full: String) {
    /** Its key in the panel's grid: the id of its full media. */
    val key: String get() = full
}
