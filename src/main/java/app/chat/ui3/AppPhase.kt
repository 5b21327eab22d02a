package app.chat.ui3

/** Where the app stands: starting, onboarding (welcome, link, create), running, or broken. */
enum class AppPhase {
    SPLASH,
    WELCOME,
    LINK,
    CREATE,
    MAIN,
    BROKEN,
}
