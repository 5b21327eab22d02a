/* ComposeLambda (app.lambdas) under its shrunk name, as PlansScreenLambda's event form builds its time label (kind 4). */
package ab

typealias b_2 = app.lambdas.ComposeLambda
