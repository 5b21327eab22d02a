package shared

/** A picked file's type id and its label, the fallback when the id has no known MIME type. */
data class FileInfo(val id: String, val label: String)
