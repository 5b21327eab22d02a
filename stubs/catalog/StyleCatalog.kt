/*
 * Stand-in for the catalogue of styles ComposeLambda2 1 lays out in a grid for a kid's style (its entries
 * drawn by StyleGridItemContent): the tree holds neither, and nothing builds that kind; the catalogue lists none.
 */
package catalog

import app.chat.ui3.AgeGroup

object StyleCatalog {
    @Suppress("UNUSED_PARAMETER")
    fun entriesFor(style: AgeGroup): List<Any?> = emptyList()
}
