/* foundation's MutableInteractionSource under the name MemberRowLambda gives it. */
package interaction

typealias InteractionHandle = androidx.compose.foundation.interaction.MutableInteractionSource
