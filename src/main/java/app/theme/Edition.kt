package app.theme

/** The app's editions; each has its theme ([tokens]). */
enum class CallState {
    KIDS,
    TEEN,
    FAMILY,
    PERSONAL,
    BUSINESS,
    ;

    fun tokens(): EditionTokens = when (this) {
        KIDS -> KidsTheme.kidsTheme
        TEEN -> ChatTheme.theme
        FAMILY -> FamilyTheme.familyTheme
        PERSONAL -> PersonalTheme.personalTheme
        BUSINESS -> BusinessTheme.businessTheme
    }
}

/** The edition, under the name the teen theme gives it. */
typealias BrandGroup = CallState

/** How an edition rounds its corners. */
enum class CornerStyle {
    GEOMETRIC,
    NEUTRAL,
    ROUNDED,
}

/** How much of the edition's scenery a theme draws. */
enum class ThemeLevel {
    NONE,
}
