/* Joins the shrunk names of androidx.activity.result: ActivityResultLauncher (`o_2`, and `CameraHandle` as ChatTask4 calls it; launch as `f0`). */
package c

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher

typealias o_2 = ActivityResultLauncher<Any?>
typealias CameraHandle = ActivityResultLauncher<Any?>

fun ActivityResultLauncher<Any?>.f0(input: Any?) = launch(input)

/** ActivityResult's data. */
val ActivityResult.resultIntent get() = data
