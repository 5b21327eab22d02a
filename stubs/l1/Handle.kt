/* Stand-in for foundation's internal text `Handle` (see stubs/w1/SelectionHandleInfo.kt); the library's own isn't reachable. */
package l1

enum class m0_2 { Cursor, SelectionStart, SelectionEnd }
