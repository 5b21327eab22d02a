package app.ui

import app.call.MediaResult
import app.call.Page

/** A page of GIF search results; the search's other answers are IdleCallState (none) and Failed. */
internal class SearchLoaded(val page: Page) : MediaResult()
