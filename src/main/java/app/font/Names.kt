/* Compose's FontWeight under the name ScreenLambda reads its weights by. */
package app.font

typealias FontWeights = androidx.compose.ui.text.font.FontWeight
