package app.theme

/*
 * A frame of the bird's mini-games (BirdAnimations.frameFor) as the mascot scene (app.chat.ui3.DrawAction 1) reads it:
 * where the mascot stands (x, in heights), its lift, tilt and squash, its sprite (imageKey) and the props about it.
 */

/** What the mascot scene plays: one of the bird's games. */
typealias Pose = BirdState

class BirdFrame(private val frame: SceneFrame) {
    val x: Float get() = frame.x
    val lift: Float get() = frame.lift
    val tilt: Float get() = frame.tilt
    val squash: Float get() = frame.squash
    val imageKey: CorreState get() = frame.pose
    val props: List<Prop> get() = frame.props.filterIsInstance<Prop>()
}

/** A colour of the scene's props, boxed for ChatColors' Java fields. */
internal fun sceneColor(argb: Long): Any = androidx.compose.ui.graphics.Color(argb)
