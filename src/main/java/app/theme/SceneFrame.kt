/*
 * Holds one scene frame, namely a position and pose, with neutral defaults for lift, squash, tilt
 * and props.
 */
package app.theme

data class SceneFrame(
    val x: Float,
    val pose: CorreState,
    val lift: Float = 0f,
    val squash: Float = 1f,
    val tilt: Float = 0f,
    val props: List<Any> = emptyList(),
) {
    fun withProps(list: List<Any>): SceneFrame = copy(props = list)
}
