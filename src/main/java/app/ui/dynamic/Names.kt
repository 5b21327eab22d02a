/* What BranchedLambda names in its own package: foundation's pager state (PagerController) and the video view's renderer setup (VideoView.init). */
package app.ui.dynamic

import app.call.VideoView
import org.webrtc.EglBase

typealias PagerController = androidx.compose.foundation.pager.PagerState

/** Sets up the view's renderer on the shared EGL context (BranchedLambda 5, the call's video view factory). */
fun VideoView.initRenderer(eglContext: EglBase.Context) = init(eglContext)
