package app.call

/** A GIF or WebP the server returned for a search result (RemoteApi.fetchGifMedia). */
class GifMediaResult(bytes: ByteArray) : MediaResult() {
    val bytes: ByteArray = bytes.copyOf()
}
