/* ComposeLambda (app.lambdas) under the name the tab badge (app.chat.ui2.ComposeLambda 5) builds its kind 11, the badge's count, by. */
package app.chat.badges

typealias BadgeLambda = app.lambdas.ComposeLambda
