package app.call

internal data class Page(val items: ArrayList<HistoryEntry>, val next: String)
