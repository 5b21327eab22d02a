/* Joins the shrunk names of kotlinx.coroutines: CoroutineScope (`v`) and DelayKt (`x_2`). */
package sa

import kotlinx.coroutines.CoroutineScope

typealias v = CoroutineScope

object x_2 {
    /** delay(timeMillis). */
    @JvmStatic
    suspend fun h(timeMillis: Int) = kotlinx.coroutines.delay(timeMillis.toLong())
}
