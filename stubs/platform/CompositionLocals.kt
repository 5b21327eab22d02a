/* Stand-in for foundation's private text cursor state and drawing (the cursor modifier app.bridge.ComposeLambda kind 0 copies from the library); nothing in the app builds that kind. ui's locals of the cursor's animation and of the window's focus. */
package platform

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.staticCompositionLocalOf

object CompositionLocals {
    @JvmField
    val localAnimateCursor: ProvidableCompositionLocal<Boolean> = staticCompositionLocalOf { true }

    @JvmField
    val localWindowInfo: ProvidableCompositionLocal<WindowInfoImpl> = staticCompositionLocalOf { WindowInfoImpl() }
}

class WindowInfoImpl {
    val windowFocused: MutableState<Boolean> = mutableStateOf(false)
}
