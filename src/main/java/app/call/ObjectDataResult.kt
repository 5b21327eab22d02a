package app.call

/** One chunk of an object download (RemoteApi.downloadObjectChunk). */
sealed class ObjectDataResult {
    class Data(data: ByteArray) : ObjectDataResult() {
        val data: ByteArray = data.copyOf()
    }

    data class Rejected(val reason: ErrorCode) : ObjectDataResult()
}
