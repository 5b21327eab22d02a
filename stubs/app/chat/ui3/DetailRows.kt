/*
 * Stand-ins for two rows of a text and a value that ActionTextContent 2 and its last kind restart and the tree holds no
 * body for (CallHelpers.DetailRow, which Java reaches as this file's class, CallHelpers, and ThemeRows.row in
 * stubs/app/theme/ThemeRows.kt); nothing builds those kinds: they draw nothing.
 */
@file:JvmMultifileClass
@file:JvmName("CallHelpers")

package app.chat.ui3

import androidx.compose.runtime.Composer

@Suppress("UNUSED_PARAMETER", "FunctionName")
fun DetailRow(label: String, value: String?, composer: Composer, changed: Int) {
}
