/*
 * Applies the outcome of one GIF search to Compose state. It drops replies whose request id is no
 * longer current and otherwise updates the results, the paging cursor and a user message.
 */
package app.chat.ui3

import androidx.compose.runtime.IntState
import androidx.compose.runtime.MutableState
import app.call.CallState3
import app.call.IdleCallState
import app.call.ErrorCode
import app.call.Failed
import app.ui.SearchLoaded
import com.lanledor.chat.kids.R

class GifSearchCallback(val requestId: Int, val reset: Boolean, val currentRequestId: IntState, val isLoading: MutableState<Boolean>, val result: MutableState<List<Any?>>, val nextPos: MutableState<String>, val message: MutableState<String>) : Function1<CallState3, Unit> {
  override fun invoke(p1: CallState3) {
    // Svar på en äldre sökning ignoreras.
    if (requestId != currentRequestId.intValue) return
    // Loading is cleared before matching, so a state type with no branch below still turns loading
    // off.
    isLoading.value = false
    when (p1) {
      is SearchLoaded -> {
        // With reset the page replaces the list; otherwise it is appended, so 20 shown items plus
        // a page of 10 give 30. The empty check below sees the combined list.
        result.value = if (reset) p1.page.items else result.value + p1.page.items
        nextPos.value = p1.page.next
        if (result.value.isEmpty()) {
          message.value = AppContext.getString(R.string.ui_sin_resultados)
        }
      }
      is IdleCallState -> {
        message.value = AppContext.getString(R.string.ui_gif_no_estan_disponibles)
      }
      is Failed -> {
        message.value = when (p1.value) {
          ErrorCode.NOT_FOUND -> AppContext.getString(R.string.ui_gif_no_estan_disponibles_2)
          ErrorCode.QUOTA_EXCEEDED -> AppContext.getString(R.string.ui_buscaste_muchos_gif_hoy)
          else ->  AppContext.getString(R.string.ui_no_pudieron_cargar_gif)
        }
      }
    }
  }
}
