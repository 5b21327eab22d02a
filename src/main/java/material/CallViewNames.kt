/* The edition palette under the name CallViewCallback 6 reads the theme's colours by. */
package material

typealias Palette = app.theme.EditionPalette
