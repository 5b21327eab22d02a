/*
 * What CoroutineHandler reads in this package: a message of the history (MessageRecord, the one kind 18
 * forwards) and a camera's session, which kind 7 opens and ResourceDisposer 3 stops as a MediaPublisher.
 */
package app.capture

typealias MessageRecord = app.call.HistoryEntry

/** A camera opened while a screen shows it ([open], with its sound or not) and stopped when it goes. */
interface CameraSession : app.chat.core.MediaPublisher {
    fun open(withAudio: Boolean)
}
