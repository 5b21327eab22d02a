package app.theme

/** The adult themes a user can pick; null in the state means the default. */
enum class AppTheme {
    ;

    fun displayName(): String = name
}
