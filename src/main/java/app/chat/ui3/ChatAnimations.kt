/*
 * Compose helpers that attach chat animations according to AnimationLevel. OFF leaves a modifier
 * unchanged, and FULL enables every effect here. Any other level gets the entrance and composer
 * glow effects but neither the pulse glow nor moving typing dots.
 */
package app.chat.ui3

import u0.*
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

val LocalChatAnimations = staticCompositionLocalOf(b2.i0_2(16))

/** Tre skrivpunkter; animeras bara på nivån FULL. */
@Composable
fun typingIndicator(
  level: AnimationLevel,
  accent: Long,
  modifier: Modifier
) {
  val full = level == AnimationLevel.FULL
  // On FULL, progress runs from 0 to 1 over 900 ms and restarts; at other levels no transition is
  // created and the dots are drawn still at 0.
  val progress = if (full) {
    rememberInfiniteTransition("typing").animateFloat(
      0f, 1f, infiniteRepeatable(tween(900, easing = u0.t_2.b), RepeatMode.Restart), "dots"
    ).value
  } else {
    0f
  }
  // The drawing is remembered per progress, full and accent, so while animating, a new one is
  // built for each frame value.
  Canvas(modifier.size(44.dp, 22.dp), remember(progress, full, accent) { TypingDotsDrawing(progress, accent, full) })
}

fun Modifier.chatEntrance(
  entry: EntranceInfo?,
  index: Int,
  level: AnimationLevel,
  accent: Long,
  startedAt: Long,
  reversed: Boolean,
  onPlayed: () -> Unit
): Modifier =
  if (entry != null && level != AnimationLevel.OFF) {
    n2.a_2.a(this, ChatEntranceEffect(level, entry, onPlayed, index, accent, startedAt, reversed))
  } else {
    this
  }

fun Modifier.composerGlow(keyId: Boolean, level: AnimationLevel, accent: Long): Modifier {
  if (level == AnimationLevel.OFF) return this
  return n2.a_2.a(this, ComposerGlowEffect(keyId, level, accent))
}

/** Utgår från en tom Modifier; effekten läggs bara till på nivån FULL. */
fun animatedGlow(index: Int, level: AnimationLevel, accent: Long): Modifier {
  if (level != AnimationLevel.FULL) return Modifier
  return n2.a_2.a(Modifier, PulseGlowEffect(index, accent))
}
