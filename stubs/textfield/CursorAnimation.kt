/* Stand-in for foundation's private text cursor state and drawing (the cursor modifier app.bridge.ComposeLambda kind 0 copies from the library); nothing in the app builds that kind. The cursor's blink state. */
package textfield

class CursorAnimationState(private val animate: Boolean)
