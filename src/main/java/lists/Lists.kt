package lists

/** Kotlin's list builders under the name the code uses. */
object ListBuilder {
    @JvmStatic
    fun <T> of(element: T): List<T> = listOf(element)

    /** The list's last index (Kotlin's `lastIndex`). */
    @JvmStatic
    fun lastIndex(list: List<*>): Int = list.lastIndex

    /** Whether the system's dark theme is on (foundation's isSystemInDarkTheme, compiled form). */
    @JvmStatic
    fun isDarkTheme(composer: androidx.compose.runtime.Composer): Boolean =
        b2.composeValue(composer) { androidx.compose.foundation.isSystemInDarkTheme() }
}
