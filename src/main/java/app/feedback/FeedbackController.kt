/* Compose's haptic feedback under the name CoroutineHandler 12 (an emoji's long press) gives it. */
package app.feedback

typealias FeedbackController = androidx.compose.ui.hapticfeedback.HapticFeedback
