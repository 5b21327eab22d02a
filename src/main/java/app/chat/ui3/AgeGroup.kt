package app.chat.ui3

/** The kids' age styles; [key] is how the style is stored and linked. */
enum class AgeGroup(val key: String) {
    CHILD("child"),
    TEEN("teen"),
    KIDS("kids"),
}
