package transforms

/** Compose's easing curve, under the name TextFormatter implements. */
typealias FloatTransform = androidx.compose.animation.core.Easing
