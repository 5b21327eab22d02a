/*
 * Shows a full-screen reaction popup with a fading backdrop, a row of close controls and an emoji
 * bar, plus a round status banner that can scale in. showReactionSheet creates its animation and
 * guard state once with remember, then fades in through a one-time LaunchedEffect. Its backdrop,
 * close button and the popup's own dismiss request all route through dismiss, which runs only once
 * per sheet, clears the shared flag from sheetStateLocal, fades out and then calls onDismiss. The
 * emoji bar is drawn by wrapper, which hands the emojis and callbacks on to ChatUtils2.emojiSlots.
 */
package app.chat.ui3

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.HashMap

/**
 * Flag shared with callers: the sheet sets it true when first shown and dismiss sets it false;
 * with no provider it stays null and both writes are skipped.
 */
val sheetStateLocal = staticCompositionLocalOf<MutableState<Boolean>?> { null }
val pickerStateLocal = staticCompositionLocalOf<Any?> { null }

/**
 * LA SHEET Y EL PICKER: gestionan su visibilidad local y crean el estado una sola vez.
 */
@Composable
@JvmName("showReactionSheet") // SettingsRowContent2, its restart lambda, calls it from Java
fun showReactionSheet(
  anchor: LayoutCoordinates?,
  visible: Boolean,
  level       : AnimationLevel,
  brandColor: Color,
  defaultEmojis     : List<String>,
  line    : String,
  onReact  : (String) -> Unit,
  onMore    : (() -> Unit)?,
  onDismiss : () -> Unit,
  headerContent : (@Composable () -> Unit)?,
  footerContent : (@Composable () -> Unit)?
) {
  // Límites del ancla en ventana, calculados una sola vez
  val anchorBounds = remember {
    // Computed once with no keys, so later moves of the anchor are not picked up; null if the
    // anchor is missing or detached. An anchor at window (20, 300) sized 100×40 gives Rect(20,
    // 300, 120, 340).
    anchor?.takeIf { it.isAttached }?.let { Rect(it.localToWindow(Offset.Zero), it.size.toSize()) }
  }

  // Animación de opacidad
  val opacity = remember {
    // With OFF the sheet appears fully opaque and never animates in; otherwise it starts at 0 and
    // the launch effect fades it to 1.
    Animatable(if (level == AnimationLevel.OFF) 1f else 0f)
  }
  val pickerProgress = remember { Animatable(0f) }
  val sheetState = remember { mutableStateOf<Any?>(null) }
  // Remembered guard that lets dismiss act only once, even when several close paths fire.
  val dismissed  = remember { mutableStateOf(false) }

  val backdropAlpha   = remember { mutableStateOf(Offset.Zero) }
  val backdropColor   = remember { HashMap<String, Offset>() }
  val pickerOffset    = remember { mutableStateOf(Offset.Zero) }
  // Scope bound to this composition; dismiss launches its fade-out on it.
  val scope      = rememberCoroutineScope()
  val accent  = sheetStateLocal.current

  // Runs once on first composition: raises the shared flag, then fades in unless animation is OFF.
  LaunchedEffect(Unit) {
    accent?.value = true
    if (level != AnimationLevel.OFF) opacity.animateTo(1f)
  }

  // Focusable, so the popup takes focus and its dismiss requests go through the same guarded
  // dismiss as the visible controls.
  Popup(
    popupPositionProvider = FullScreenPositionProvider,
    onDismissRequest = { dismiss(accent, scope, dismissed, level, opacity, onDismiss) },
    properties = PopupProperties(focusable = true),
  ) {
    // When visible is false the popup stays composed but empty, and the shared flag is not
    // cleared.
    if (visible) {
      // Backdrop semitransparente
      Box(
        modifier = Modifier.fillMaxSize()
          .graphicsLayer { alpha = opacity.value }
          .background(Color.Black.copy(alpha = 0.4f))
          .clickable { dismiss(accent, scope, dismissed, level, opacity, onDismiss) },
      ) {}

      // Backdrop tinted black at 0.4 with alpha following opacity, so it fades together with the
      // bar; tapping it dismisses.
      Column(Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
      // Botones de cierre
      Row(
        modifier = Modifier.fillMaxWidth()
          .padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.End
      ) {
        // Flecha ›
        Text(
          text = "›",
          color = Color.White,
          fontSize = 28.sp
        )
        // Separador
        Text(
          text = "·",
          color = Color.White.copy(alpha = 0.6f),
          fontSize = 24.sp
        )
        // Botón cerrar
        IconButton(
          onClick = { dismiss(accent, scope, dismissed, level, opacity, onDismiss) },
          modifier = Modifier.size(48.dp)
        ) {
          // Only the × button reacts to taps; the › and · texts beside it have no click handler.
          Text(
            text = "×",
            color = Color.White,
            fontSize = 28.sp
          )
        }
      }

      // Optional slots; null skips them and the column keeps only the close row and the emoji bar.
      headerContent?.invoke()

      // Barra de emojis
      wrapper(
        emojis = defaultEmojis,
        line = line,
        level = level,
        brandColor = brandColor,
        alpha = opacity.value,
        onMore = onMore,
        onPick = { emoji, _ -> onReact(emoji) }
      )

      // The bar reads opacity.value during composition and gets recomposed as it animates; onPick
      // drops the offset and passes just the emoji to onReact.
      footerContent?.invoke()
      }
    }
  }
}

// Descarte con animación
@JvmName("dismissOnce") // the name DeferredAction3, the sheet's dismiss lambda, calls it by from Java
fun dismiss(
  accent: MutableState<Boolean>?,
  scope: CoroutineScope,
  dismissed: MutableState<Boolean>,
  level: AnimationLevel,
  opacity: Animatable<Float, AnimationVector1D>,
  onDismiss: () -> Unit
) {
  // Later calls from the backdrop, close button or dismiss request return here without launching
  // another fade.
  if (dismissed.value) return
  dismissed.value = true
  // Cleared before the animation so observers of the flag see the sheet as closed at once.
  accent?.value = false
  // onDismiss waits for the fade to reach 0; with OFF it still runs inside the coroutine, not
  // synchronously.
  scope.launch {
    if (level != AnimationLevel.OFF) opacity.animateTo(0f)
    onDismiss()
  }
}

/**
 * Barra de emojis sobre una superficie redondeada con sombra.
 */
@Composable
@JvmName("emojiRow") // the name ContentLayoutLambda, its restart lambda, calls it by from Java
fun wrapper(
  emojis     : List<String>,
  line         : String,
  level          : AnimationLevel,
  brandColor     : Color,
  alpha : Float,
  onMore           : (() -> Unit)?,
  onLongPress        : (String, Offset) -> Unit = { _, _ -> },
  onPick             : (String, Offset) -> Unit,
) {
  val bg        = MaterialTheme.colorScheme.surface.copy(alpha = 0.92f)
  // A 50 percent corner radius gives a pill with fully round ends.
  val shape   = RoundedCornerShape(50)
  val border    = BorderStroke(1.dp, Color.White.copy(alpha = 0.18f))

  // The layer alpha fades the whole surface, shadow and border included.
  Surface(
    modifier = Modifier.graphicsLayer { this.alpha = alpha },
    shape           = shape,
    color  = bg,
    shadowElevation = 10.dp,
    border   = border,
  ) {
    ChatUtils2.emojiSlots(
      emojis          = emojis,
      line       = line,
      level         = level,
      brandColor = brandColor,
      onLongPress         = onLongPress,
      onPick              = onPick,
      onMore            = onMore
    )
  }
}

/**
 * Banner de estatus con emoji.
 */
@Composable
@JvmName("showStatusBanner") // the name ScreenInvoker, its restart lambda, calls it by from Java
fun banner(
  line   : String,
  expanded      : Boolean,
  level       : AnimationLevel,
  bubbleColor: Color,
  opacity    : Int,
  actionLine: Modifier = Modifier,
  editable    : Boolean = false,
  onEdit      : () -> Unit,
) {
  // Animación de escala
  val targetScale = remember {
    // Only FULL starts at scale 0 and grows; other levels draw at full size from the start.
    Animatable(if (level == AnimationLevel.FULL) 0f else 1f)
  }

  if (level == AnimationLevel.FULL) {
    LaunchedEffect(Unit) {
      // The opacity parameter is used as a delay in milliseconds: 120 waits 120 ms before scaling
      // up, which staggers several banners.
      delay(opacity.toLong())
      targetScale.animateTo(1f)
    }
  }

  // Gradiente radial: blanco leve → color de la burbuja tenue → negro leve
  val bannerBg = Brush.radialGradient(
    colors = listOf(
      Color.White.copy(alpha = 0.55f),
      bubbleColor.copy(alpha = 0.22f),
      Color.Black.copy(alpha = 0.18f),
    ),
    center = Offset(14f, 12f),
    radius = 70f
  )

  // Order matters: clip comes before background so the gradient stays circular, the border is
  // added only when expanded, and clicks always call onEdit.
  Box(
    modifier = actionLine.size(42.dp)
      .graphicsLayer {
        // The scale is applied around the layer's default centre origin, so the circle grows from
        // its middle.
        scaleX = targetScale.value
        scaleY = targetScale.value
      }
      .clip(CircleShape)
      .background(bannerBg)
      .then(
        if (expanded) Modifier.border(2.dp, SolidColor(bubbleColor), CircleShape)
        else Modifier,
      )
      .clickable(onClick = onEdit)
      .semantics { contentDescription = line },
    contentAlignment = Alignment.Center
  ) {
    // Editable banners show the text itself at 20 sp in the bubble colour; otherwise EmojiGlyph
    // gets the text and 30.
    if (editable) {
      // Texto del emoji a 20 sp
      Text(
        text = line,
        color = bubbleColor,
        fontSize = 20.sp
      )
    } else {
      // Glifo del emoji a 30
      EmojiGlyph(line, 30)
    }
  }
}
