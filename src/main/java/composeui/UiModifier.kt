/* Compose's Modifier under the name MemberRowLambda gives it. */
package composeui

typealias UiModifier = androidx.compose.ui.Modifier
