package app.call

import java.io.IOException

/** A stored record (sealed file, data key, history, profile) that could not be read back. */
class FetchException(message: String) : IOException(message)
