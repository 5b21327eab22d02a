package app.call

/** Un uso del PIN: instante [at] y si fue por un contacto. */
data class PinUse(val at: String, val contact: Boolean)
