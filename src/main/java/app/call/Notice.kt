package app.call

/** A notice pushed by the server: its [kind] (0..8), a short [title] and its [body]. */
data class Notice(val kind: Int, val title: String, val body: String)
