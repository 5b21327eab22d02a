/* Stand-in for a cancellable continuation as the runtime's copied frame clock awaiter (androidx.lifecycle.y0_2 kind 1) resumes it with Unit; nothing in the app builds that kind. */
package coroutines

fun interface ResumableContinuation {
    fun resumeWith(value: Any?)
}
