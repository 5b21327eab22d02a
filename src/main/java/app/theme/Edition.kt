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

    companion object {
        /** The theme of a profile, [accent] over its age group's edition (KidsTheme.forProfile), as CallActivity's content asks for it. */
        fun create(accent: Int?, ageGroup: app.chat.ui3.AgeGroup?): EditionTokens = KidsTheme.forProfile(accent, ageGroup)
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

/**
 * The scenery a theme draws behind its screens (SwitchLambda kind 7 paints them by ordinal): none,
 * a sunset over layered hills, glowing blobs with sparkles, aurora bands, a sea under the sun, a
 * moon over hills, and a grid to the horizon.
 */
enum class ThemeLevel {
    NONE,
    SUNSET,
    BLOBS,
    AURORA,
    SEA,
    MOON,
    GRID,
}
