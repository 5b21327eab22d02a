/*
 * Stand-ins for the voice visualizer CallSelectionContent's kind 3 draws (over a voice option, with
 * its title): nothing builds that kind and the tree holds no body for it; it draws nothing.
 */
package app.chat.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class VoiceOption(val title: String)

enum class VisualizerStyle { WAVE }

object Visualizers {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun visualizer(style: VisualizerStyle, size: Float, modifier: Modifier?, active: Boolean, voice: VoiceOption, composer: Composer, changed: Int, default: Int) {
    }
}
