/* stringResource(id, formatArgs) (x.c_2.U) under the name CallViewCallback calls. */
package res

import androidx.compose.runtime.Composer

object StringLookup {
    @JvmStatic
    fun resolve(id: Int, formatArgs: Array<out Any?>, composer: Composer): String = x.c_2.U(id, arrayOf(*formatArgs), composer)
}
