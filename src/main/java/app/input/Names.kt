/* The password field's transformation under the name ScreenLambda 20 builds it by. */
package app.input

typealias HiddenTextTransform = androidx.compose.ui.text.input.PasswordVisualTransformation
