/* The shapes (k1.e_2) under the name ScreenLambda's meeting tile builds its badge's by. */
package app.shape

typealias Shapes = k1.e_2
