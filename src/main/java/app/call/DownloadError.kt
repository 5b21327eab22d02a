package app.call

/** Why ObjectDownloader gave no attachment: the server refused it, it was unreachable, or it did not decrypt. */
enum class DownloadError {
    REJECTED,
    UNAVAILABLE,
    INVALID_CONTENT,
}
