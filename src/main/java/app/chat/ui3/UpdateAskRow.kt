/*
 * Holds a child identifier, an optional name and a version code.
 */
package app.chat.ui3

data class UpdateAskRow(
    val child: String,
    val childName: String?,
    val versionCode: Int
)
