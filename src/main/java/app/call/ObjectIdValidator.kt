package app.call

/** Server object ids (accounts, devices, calls, rooms…): 32 lowercase hex digits. */
object ObjectIdValidator {
    private val pattern = Regex("[0-9a-f]{32}")

    @JvmStatic
    fun matches(value: String?): Boolean = value != null && pattern.matches(value)

    @JvmStatic
    fun isValid(value: String?): Boolean = matches(value)
}
