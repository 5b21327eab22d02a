/*
 * Immutable four-field record; being a data class gives it field-wise equals, hashCode and copy.
 */
package app.chat.ui3

data class TrailEntry(
    val wallMillis: Long,
    val tookMillis: Long,
    val outcome: String,
    val coldProcess: Boolean,
)
