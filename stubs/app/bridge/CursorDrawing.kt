/* Stand-in for foundation's private text cursor state and drawing (the cursor modifier app.bridge.ComposeLambda kind 0 copies from the library); nothing in the app builds that kind. The field's state (its focus), the cursor's draw step. */
package app.bridge

class TextFieldState {
    fun hasFocus(): Boolean = false
}

class CursorDrawLambda(
    private val cursor: Any?, private val offsetMapping: Any?, private val value: Any?, private val state: Any?, private val brush: Any?,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? = Unit
}
