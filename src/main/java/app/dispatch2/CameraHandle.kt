package app.dispatch2

import android.content.Context
import android.media.projection.MediaProjectionManager
import androidx.activity.result.ActivityResultLauncher
import app.chat.ui3.CallController2
import app.chat.ui3.MeetingUi

/** An activity result's launcher, under the name the meeting's call screen hands its screen capture by. */
typealias CameraHandle = ActivityResultLauncher<Any?>

/**
 * The meeting's screen share as the call screen's control toggles it: a share under way stops (CallController2's
 * hangUp), else the phone is asked for its screen, whose answer the launcher hands to the meeting
 * (onScreenCaptureResult), as MeetingScreen's button asks.
 */
fun ActivityResultLauncher<Any?>.share(state: MeetingUi, meeting: CallController2, context: Context) {
    if (state.sharing) {
        meeting.hangUp()
    } else {
        launch(context.getSystemService(MediaProjectionManager::class.java)!!.createScreenCaptureIntent())
    }
}
