/*
 * The server clients, calls and players under the names ChatTask (app.chat.task) imports them by.
 */
package app.call

/** A session's connections (AccountSession.transport): the guard that opens them. */
typealias HttpTransport = GuardedSession
typealias ConnectionFactory = GuardedSession

/** The server's client. */
typealias ApiClient = RemoteApi
typealias RequestSender = RemoteApi

typealias ApiError = ErrorCode
typealias ApiErrors = ErrorParser
typealias BodyParser = ResponseParser

/** The GIF a search result names, as the server gave it. */
typealias FetchSuccess = GifMediaResult

/** A member's label (two account ids): ProtocolCodec.parseAccountPair. */
typealias MemberLabels = ProtocolCodec

typealias RoomIds = ObjectIdValidator

/** A voice note's player and its end and error listeners. */
typealias VoicePlayer = SoundPlayer
typealias PlaybackCompletionListener = MediaCompletionListener
typealias PlaybackErrorListener = MediaErrorListener

/** A 1:1 call's signal and its type (the peer the call is with is CallInfo, ScreenLambdaNames). */
typealias CallSignal = SignalMessage
typealias CallSignalType = SignalType

/** A conference's signal to its group (invite, join, leave) and its kind. */
typealias GroupEvent = ConferenceInvite
typealias GroupEventType = CallEventKind

/** A group call's SFU room, as its invitation to the group. */
typealias PushEvent = RoomToken

/** A conference's call with one peer: its engine, the conference it was made for, the ICE path it takes. */
typealias CreatedCall = ConferenceRouter
typealias TransportMode = IceMode

/** A pair call's engine over the media hub [peer], telling [events] of it, through [path]. */
fun CallChannel(peer: Any?, events: CallListener, path: IceMode): CallSession = CallSession(peer as CallSession2, events, path)

/** The request helpers ChatTask's organization request goes through. */
object ApiSupport {
    /** ApiUtils.sanitizeText: [name] cleaned, at most [maxCodePoints] long; null when it can't be a name. */
    @JvmStatic
    fun sanitizeName(name: String, maxCodePoints: Int, allowEmpty: Boolean): String? = ApiUtils.sanitizeText(name, maxCodePoints, allowEmpty)

    /** ProtocolCodec.parseJsonResponse. */
    @JvmStatic
    fun parseResponse(
        expected: Int, status: Int, contentType: String?, cacheControl: String?, contentEncoding: String?, body: ByteArray?,
        mapper: (Map<*, *>) -> Any?,
    ): ApiResult = ProtocolCodec.parseJsonResponse(expected, status, contentType, cacheControl, contentEncoding, body ?: ByteArray(0), mapper)
}

/** A JSON string literal (quoteJson). */
object JsonText {
    @JvmStatic
    fun quote(text: String): String = quoteJson(text)
}

/** The shop order's number and token, in the shape the shop gives them (as its order is read, parseOrder). */
object Validators {
    private val number = Regex("[0-9]{1,12}")
    private val token = Regex("[0-9a-f]{32,64}")

    @JvmStatic
    fun isValidNumber(value: String): Boolean = number.matches(value)

    @JvmStatic
    fun isValidToken(value: String): Boolean = token.matches(value)
}
