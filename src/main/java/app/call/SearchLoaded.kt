package app.call

/** A page of GIF search results (ChatActionTask2 2), as GifSearchCallback reads it. */
internal class SearchLoaded(val page: Page) : MediaResult()
