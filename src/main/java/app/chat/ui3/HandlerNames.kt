/*
 * What CoroutineHandler reads in this package under names the tree gives otherwise: the meeting's list
 * headers (CatalogueContent 1 and 2, waiting and inside), the category cards (ListItemContent's), the
 * effects' disposer (ResourceDisposer), the meeting's room, a video sink, the photo's capture file
 * (CallComposables') and a step's int state.
 */
package app.chat.ui3

import android.content.Context
import androidx.compose.runtime.IntState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import c.CameraHandle

typealias CallTitleContent = CatalogueContent

typealias CatalogItemContent = ListItemContent

internal typealias EffectDisposer = ResourceDisposer

/** The meeting's room as the people list reads it. */
typealias ParticipantList = RoomView

/** A sink that counts the frames it gets (the render-path panel's). */
typealias FrameSink = FrameCounter

object MediaActions {
    /** The photo's file and its capture (CallComposables.createCaptureFile), its path kept in [photoPath]. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun createCaptureFile(context: Context, launcher: CameraHandle, photoPath: MutableState<Any?>) =
        CallComposables.createCaptureFile(context, launcher, photoPath as MutableState<String?>)

    @JvmStatic
    fun startRecording(launcher: CameraHandle, first: MutableState<Any?>, second: MutableState<Any?>) =
        CallComposables.startRecording(launcher, first, second)
}

object StateHelpers {
    /** The step [state] (a MutableIntState) becomes [step]. */
    @JvmStatic
    fun setStep(state: IntState, step: Int) {
        (state as MutableIntState).intValue = step
    }
}
