package mappers

/** The arch-core function type, under the name TextFormatter implements. */
typealias ObjectMapper = androidx.arch.core.util.Function<Any?, Any?>
