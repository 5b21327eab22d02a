package app.chat.ui3

/** How hard a password is to guess, as [PasswordUtils.evaluateStrength] rates it. */
enum class PasswordStrength { LOW, MEDIUM, HIGH }
