/*
 * What BranchedLambda names in its own package: foundation's pager state (PagerController), the video view's renderer
 * setup (VideoView.init), and the meeting chat's list as kind 2 reads it (the hands up before the chat's lines).
 */
package app.ui.dynamic

import app.call.VideoView
import org.webrtc.EglBase

typealias PagerController = androidx.compose.foundation.pager.PagerState

/** Sets up the view's renderer on the shared EGL context (BranchedLambda 5, the call's video view factory). */
fun VideoView.initRenderer(eglContext: EglBase.Context) = init(eglContext)

/** The meeting's chat, whose hands and lines the list shows. */
val app.chat.ui3.MeetingUi.sections: app.chat.ui3.Chat get() = chat

/** The hands up, listed first. */
val app.chat.ui3.Chat.invitees: List<app.chat.ui3.HandInfo> get() = hands

/** The chat's lines. */
val app.chat.ui3.Chat.participants: List<String> get() = lines
