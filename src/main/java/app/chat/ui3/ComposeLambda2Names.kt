@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.chat.ui3

/*
 * The names ComposeLambda2 gives what the tree holds under others: the scan screen's camera start (kind 2,
 * CameraStarter, and ResourceDisposer 8, its stop), a grid's content type (ListIndexAction) and a kid's style.
 */

/** The camera provider's start once its future is done (the preview and the frames' analysis bound). */
typealias ProviderReadyListener = CameraStarter

/** What a screen lets go when it leaves (kind 8: the camera provider unbound, the analysis executor shut down). */
internal typealias DisposeAction = ResourceDisposer

/** A lazy grid's item content type: the item at the index is read, no type given. */
typealias ListIndexLambda = ListIndexAction

/** A kid's style: a child's or a teen's. */
typealias ChildStyle = AgeGroup

/** ListenableFuture.addListener, as the camera start hands the provider's future its listener. */
fun <V> com.google.common.util.concurrent.ListenableFuture<V>.a(listener: Runnable, executor: java.util.concurrent.Executor) =
    addListener(listener, executor)

/** A typed field's text: TextFieldValue's annotated string (`a`) and its text (`L`). */
val androidx.compose.ui.text.input.TextFieldValue.a: androidx.compose.ui.text.AnnotatedString get() = annotatedString

val androidx.compose.ui.text.AnnotatedString.L: String get() = text

/** The grid item of a kid's style's catalogue entries (kind 1). */
typealias StyleGridItemContent = CallItemContent

/** The kid's style whose catalogue entries CallItemContent lays out. */
typealias ItemSource = AgeGroup
