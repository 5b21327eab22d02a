/* Stand-in for the graphics layer block of a channel's panel (ChannelSection), which the tree holds no body for; nothing builds ChannelSection, and it changes nothing. */
package layers

@Suppress("unused")
class LayerTransform(
    private val progress: androidx.compose.animation.core.Animatable<Float, androidx.compose.animation.core.AnimationVector1D>,
    private val density: androidx.compose.ui.unit.Density,
    private val enabled: Boolean,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(scope: Any?) {
    }
}
