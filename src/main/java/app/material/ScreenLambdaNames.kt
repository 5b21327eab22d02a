/* material3's text, outlined field, typography and the theme's colours, under the names ScreenLambda reads them by. */
package app.material

typealias AppTypography = y1.k9_2
typealias ButtonKt = y1.g8_2
typealias ColorScheme = app.theme.EditionPalette
typealias InputFields = y1.m5_2
typealias ThemeColorsKey = app.theme.ThemeColorsKey
typealias TypographyKey = y1.l9_2
