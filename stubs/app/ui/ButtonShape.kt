/*
 * Stand-in for the shape a themed button takes (ButtonLambda restarts the button with it); the
 * tree holds no body for it, and nothing in the app builds ButtonLambda.
 */
package app.ui

class ButtonShape
