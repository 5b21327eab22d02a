/* Stand-in for the fill draw style that CoroutineHandler 2 (a text field's draw, copied from foundation) falls back to; nothing builds that kind. */
package app.graphics.draw

object FillStyle
