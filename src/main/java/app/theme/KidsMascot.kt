package app.theme

import androidx.compose.runtime.mutableStateOf

/** The mascot a child picked; [key] names its art. */
enum class KidsMascot(val key: String) {
    ROCKY("rocky"),
    LOLA("lola"),
    ;

    companion object {
        /** The mascot shown now, set from the engine's state at each composition of the app. */
        @JvmField
        val selected = mutableStateOf(ROCKY)

        val current: KidsMascot get() = selected.value

        fun current(): KidsMascot = selected.value

        /** The mascot drawn when the caller names none: the one shown now. */
        fun defaultMascot(): KidsMascot = selected.value

        /** Lola's tint over Rocky's images, where her own images are missing. */
        @JvmField
        val fallbackFilter = androidx.compose.ui.graphics.ColorFilter.tint(
            androidx.compose.ui.graphics.Color(AccentColors.colorPink.toULong()),
            androidx.compose.ui.graphics.BlendMode.Modulate,
        )
    }
}
