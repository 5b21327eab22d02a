/* Stand-ins for the painter's source and options ScreenLambda 5 restarts a painter's view with; nothing builds that kind. */
package app.painter

class PainterSource

class PainterOptions
