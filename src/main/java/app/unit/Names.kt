/* ui-unit's constraints, density and layout direction under the names ScreenLambda reads them by. */
package app.unit

typealias Constraints = androidx.compose.ui.unit.Constraints
typealias Density = androidx.compose.ui.unit.Density
typealias LayoutDirection = androidx.compose.ui.unit.LayoutDirection
