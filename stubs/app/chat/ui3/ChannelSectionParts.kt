/*
 * Stand-ins for what ChannelSection (an organization channel's overlay: a dimmed backdrop, the department's writers,
 * a card and a label flying along a curve) names and the tree holds no body for: its mode, the backdrop's and the
 * card's layers, its dismissal, measure policy, clicks and the writers' list, the bounds it tracks, the curve's
 * drawing and the flying label (with stubs/layers and stubs/slots). Organizations' channels are not made and nothing
 * builds a ChannelSection: the pieces draw, measure and do nothing.
 */
package app.chat.ui3

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope

private typealias ChannelProgress = Animatable<Float, AnimationVector1D>

/** How the channel's overlay applies a choice. */
enum class ApplyMode { SEND, CHOOSE }

@Suppress("unused")
class ProgressLayer(private val progress: ChannelProgress, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(scope: Any?) {
    }
}

@Suppress("unused")
class DismissAction(
    private val selected: MutableState<Any?>, private val scope: CoroutineScope, private val pending: MutableState<Any?>, private val mode: ApplyMode,
    private val progress: ChannelProgress, private val onClick: () -> Unit, private val kind: Int,
) : () -> Unit {
    override fun invoke() {
    }
}

@Suppress("unused")
class ChannelMeasurePolicy(
    private val bounds: Rect, private val padding: Int, private val spacing: Int, private val progress: ChannelProgress,
    private val unread: MutableState<Any?>, private val enabled: Boolean,
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult =
        layout(constraints.minWidth, constraints.minHeight) {}
}

@Suppress("unused")
class LongClickAction(
    private val onLongClick: () -> Unit, private val selected: MutableState<Any?>, private val scope: CoroutineScope,
    private val pending: MutableState<Any?>, private val mode: ApplyMode, private val progress: ChannelProgress, private val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
    }
}

@Suppress("unused")
class LabelUpdater(private val kind: Int, private val labels: java.util.HashMap<Any?, Any?>, private val unread: MutableState<Any?>) : (Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?) {
    }
}

@Suppress("unused")
class SelectAction(
    private val onSelect: (Any?) -> Any?, private val mode: ApplyMode, private val labels: java.util.HashMap<Any?, Any?>,
    private val scope: CoroutineScope, private val pending: MutableState<Any?>, private val error: MutableState<Pair<*, *>?>,
    private val selected: MutableState<Any?>, private val progress: ChannelProgress, private val onClick: () -> Unit,
    private val status: MutableState<Any?>, private val alpha: ChannelProgress,
) : (Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?) {
    }
}

object WriterList {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun render(
        writers: List<Any?>, department: String, mode: ApplyMode, width: Long, progress: Float, onLongClick: (() -> Unit)?,
        onLabel: (Any?, Any?) -> Unit, onSelect: (Any?, Any?) -> Unit, composer: Composer, changed: Int, default: Int,
    ) {
    }
}

@Suppress("unused")
class BoundsTracker(private val enabled: Boolean, private val density: Density, private val unread: MutableState<Any?>, private val status: MutableState<Any?>) :
    (Any?) -> Unit {
    override fun invoke(coordinates: Any?) {
    }
}

@Suppress("unused")
class PathDrawer(private val t: Float, private val width: Long, private val end: Long, private val density: Density) : (Any?) -> Unit {
    override fun invoke(scope: Any?) {
    }
}

@Suppress("unused")
class MovingLayer(private val position: Long, private val lift: Float, private val t: Float) : (Any?) -> Unit {
    override fun invoke(scope: Any?) {
    }
}

object FlyingLabel {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun show(text: String, size: Float, modifier: Modifier, composer: Composer, changed: Int, default: Int) {
    }
}
