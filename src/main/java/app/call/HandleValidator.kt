package app.call

internal object HandleValidator {
    // Nombre de 3-32 caracteres que empieza por minúscula; o prefijo de 3-20 caracteres,
    // punto y de 2 a 8 dígitos.
    private val USERNAME_PATTERN = Regex("[a-z][a-z0-9_]{2,31}")
    private val DOTTED_ID_PATTERN = Regex("[a-z][a-z0-9_]{2,19}\\.[0-9]{2,8}")

    fun isValidHandle(handle: String): Boolean =
        USERNAME_PATTERN.matches(handle) || DOTTED_ID_PATTERN.matches(handle)
}
