/* The layout node's setters (m3.j_2) under the name ScreenLambda's layouts call them by. */
package app.node

typealias ComposeNodes = m3.j_2
