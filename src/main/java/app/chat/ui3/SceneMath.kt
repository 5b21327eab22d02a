package app.chat.ui3

/** Arithmetic of the scene painter. */
object SceneMath {
    /** [center] moved by ([value] - [origin]) × [spread]: a point spread around the centre. */
    fun offsetAround(value: Float, origin: Int, spread: Float, center: Float): Float = center + (value - origin) * spread
}
