package app.theme

/** Texts of the pager: per-page lists and the skip, next and start button labels. */
class PagerLabels(
    val titles: List<String>,
    val descriptions: List<String>,
    val skip: String,
    val next: String,
    val start: String,
)
