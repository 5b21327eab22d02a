/* The string lookups in composition, under the names one rewriter gave them (ActionTextContent: resources.Preconditions). */
package resources

import androidx.compose.runtime.Composer

object Preconditions {
    @JvmStatic
    fun stringResource(composer: Composer, id: Int): String = x.c_2.V(composer, id)

    @JvmStatic
    fun stringResourceFormat(id: Int, formatArgs: Array<Any?>, composer: Composer): String = x.c_2.U(id, formatArgs, composer)
}
