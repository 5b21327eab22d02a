/*
 * Stand-in for the video debug panels' frame counters (app/chat/ui3/VideoPanels.kt), launched effects
 * written from their callers: kind 18 shows a counting sink's frames in [count], kind 16 a GL-free
 * view's frames seen, twice a second; kind 17 notes in the call log when the TextureView renderer
 * in [target] sees its first frame.
 */
package effects

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.call.TextureFrameView
import app.call.VideoFrameView
import app.chat.ui3.CallDebugLog
import app.chat.ui3.FrameCounter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class FrameStatsEffect private constructor(
    private val target: Any?, private val count: MutableIntState?, private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    constructor(sink: FrameCounter, count: MutableIntState, @Suppress("UNUSED_PARAMETER") completion: Any?, kind: Int) : this(sink as Any, count, kind)
    constructor(view: VideoFrameView, count: MutableIntState, @Suppress("UNUSED_PARAMETER") completion: Any?, kind: Int) : this(view as Any, count, kind)
    constructor(texture: MutableState<TextureFrameView?>, @Suppress("UNUSED_PARAMETER") completion: Any?, kind: Int) : this(texture as Any, null, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            17 -> {
                @Suppress("UNCHECKED_CAST")
                val view = (target as MutableState<TextureFrameView?>).value ?: return
                while (view.framesSeen == 0L) delay(500)
                CallDebugLog.logTrace("video: TextureView recibe cuadros")
            }
            else -> while (true) {
                count!!.intValue = if (kind == 18) (target as FrameCounter).frames else (target as VideoFrameView).framesSeen.toInt()
                delay(500)
            }
        }
    }
}
