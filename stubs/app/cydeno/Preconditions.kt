/* The name one rewriter gave Kotlin's addSuppressed, which RecomposerEvent kind 1 (the Recomposer's shutdown, copied from the runtime) calls. */
package app.cydeno

object Preconditions {
    @JvmStatic
    fun addSuppressed(error: Throwable, suppressed: Throwable) = error.addSuppressed(suppressed)
}
