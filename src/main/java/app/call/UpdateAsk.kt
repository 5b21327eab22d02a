/*
 * Pairs a child string with an integer version code; equality compares both.
 */
package app.call

internal data class UpdateAsk(
    val child: String,
    val versionCode: Int
)
