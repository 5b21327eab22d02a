/* The date picker's selected day (`b`) and the time picker's hour (`e`) and minute (`f`), as the reminder form's save (k2.a_2 kind 1) reads them. */
package y1

import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePickerState

@OptIn(ExperimentalMaterial3Api::class)
fun DatePickerState.b(): Long? = selectedDateMillis

@OptIn(ExperimentalMaterial3Api::class)
fun TimePickerState.e(): Int = hour

@OptIn(ExperimentalMaterial3Api::class)
fun TimePickerState.f(): Int = minute
