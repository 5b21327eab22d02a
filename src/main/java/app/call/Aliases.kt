package app.call

// Names under which the same types are used elsewhere in the code.

/** What EnvelopeClient and the linking calls return: the same codes ErrorParser gives. */
typealias LinkStatus = ErrorCode
typealias RequestError = ErrorCode
typealias LinkStatusParser = ErrorParser
typealias ResponseErrors = ErrorParser
/** A link code is a 32-hex id, like the other ids the server hands out. */
typealias LinkCodeValidator = ObjectIdValidator
typealias LinkFailure = DeviceLinkFailure

typealias CodedResult = ApiResult
/** RemoteApi under the name the org invitation answer builds it by (ChatTask2: variant 9, as the org invitations). */
typealias ConnectionOpener = RemoteApi
/** What the plan calls return (PlanClient, RemoteApi.getPlans, EntitlementDecoder). */
typealias Base = ApiResult
typealias CallEvent = ApiResult
typealias RequestOutcome = ApiResult
typealias ApiFailure = RejectedResult6

typealias HandleFound = FoundResult
typealias OrgInfo = Org
typealias HandleFailed = RejectedResult5

typealias AccountIds = ObjectIdValidator
typealias IdValidator = ObjectIdValidator

typealias EntryItem = HistoryEntry
typealias EntryChange = ChatMessage
typealias DeviceLeaf = GroupMember
typealias FileCategory = AttachmentContext
typealias ServerTime<T> = ApiSuccess<T>
/** A result that carries a value, whatever its type. */
typealias Loaded = ApiSuccess<*>
/** What a meeting request answers its SessionCallback with; the callback reads it. */
typealias SessionInfo = Any
typealias ApiRejected = RejectedResult6
typealias ConferencePhase = CallPhase2
typealias HostState = CallEventKind

// The clocks are one lambda (SystemClock.elapsedRealtimeNanos) under many names.
typealias ElapsedRealtimeNanos1 = ElapsedNanosClock3
internal typealias ElapsedRealtimeNanos2 = ElapsedRealtimeNanosRef
internal typealias ElapsedRealtimeNanos3 = ElapsedRealtimeNanosRef

typealias CallStateMachine = CallSession4
typealias EarlyIceWindow = CallSession3
typealias ConnectionCounters = Counters
typealias ReportedEvent = Reported
/** The GIF fetch failed with a code (RemoteApi.fetchGifMedia). */
typealias AppContext = Failed
/** What the GIF calls answer (fetchGifMedia, the GIF search): a result (GifMediaResult, app.ui.SearchLoaded), IdleCallState (404) or Failed with the code. */
typealias CallState3 = MediaResult

/** The kid-data parsers call these records by other names. */
typealias BackgroundsInfo = Backgrounds
typealias RequestReleaseResult = ReleaseRequest
/** The response parsers (a `kind` switch), under the name the room calls and the kid parsers use. */
typealias ResponseMapper = ResponseParser

/**
 * lazy over a merged function object whose value is the type the caller declares: the history store's
 * database, which androidx.lifecycle.y0_2 kind 24 opens (EncryptedBlobStore).
 */
@Suppress("UNCHECKED_CAST")
fun <T> lazy(initializer: androidx.lifecycle.y0_2): Lazy<T> = kotlin.lazy { initializer.invoke() as T }

/** The JSON reader's position (app.color.Parser's index), under the name the readers of replies read it by. */
val app.color.Parser.position: Int get() = index

/** The software video view, under the name b2.x_2 kind 11 shows it by. */
typealias s7_2 = VideoFrameView
