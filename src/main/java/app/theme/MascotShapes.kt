package app.theme

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Path

// Body shape of the mascot, in the 1024 x 1024 drawing space.
val lazyPath: Lazy<Path> = lazy {
    Path().apply {
        addRoundRect(RoundRect(232f, 300f, 792f, 880f, CornerRadius(260f)))
    }
}
