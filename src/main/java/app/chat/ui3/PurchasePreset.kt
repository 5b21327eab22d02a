package app.chat.ui3

/**
 * Immutable value holding a kind, a seat count, an optional reason and a yearly flag.
 */
internal data class PurchasePreset(
    val kind: String,
    val seats: Int,
    val reason: String?,
    val yearly: Boolean,
)
