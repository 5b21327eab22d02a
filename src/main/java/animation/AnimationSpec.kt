/* Joins the readable name one rewriter gave animation-core's AnimationSpec, of any value type. */
package animation

typealias AnimationSpec = androidx.compose.animation.core.AnimationSpec<*>
