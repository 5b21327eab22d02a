package app.chat.ui3

/*
 * The names ChatTask (app.chat.task) imports from this package, for the classes that stand here under others.
 */

/** A flag kept in a state, set and read. */
typealias BooleanStates = chat.StateFlags

/** A voice note's bytes as the player's source (mode 2 keeps its own copy). */
typealias BytesDataSource = ByteArrayMediaSource

/** The mesh conference, which makes each pair call's engine over the media hub ([peerFactory]). */
typealias CallSetup = ChatClient

/** Gives the client a room's leave goes through (ChatActions.getRemoteConnection). */
typealias ClientProvider = ChatActions

/** The engine's small tasks (a `kind` switch): 24 says the family has no contacts to add. */
typealias ControllerTask = FamilyActionTask

/** A phone of the account, and its removal (ChatAction 18). */
typealias DeviceInfo = DeviceItem
typealias DeviceTask = ChatAction

/** What a task tells once it is done (whether it went). */
typealias DoneCallback = (Boolean) -> Unit

/** What a picked photo, a group's member names and a GIF's bytes are handed to. */
typealias ImagePickCallback = PhotoPickerCallback
typealias MembersCallback = CallUpdateHandler
typealias RequestCallback = MediaCallback

typealias ResStrings = AppText

/** The main thread's relays of a result to its callback (a `kind` switch). */
typealias ResultCallbackTask = ActionRunnable
typealias SimpleCallbackTask = RunnableTask

/** The engine's published state, as the family section reads it. */
typealias ScreenState = UiState

/** Sets a state (a `variant` switch: 24 clears a flag). */
typealias StateCallback = StateSetter2

