/*
 * Stand-in for a merged lambda class of the libraries (`x_2`) whose kind 2 is the content type of a lazy
 * grid item() given none (the library's `{ contentType }`), as LazyGridContent adds the GIF panel's footer.
 */
package b4

class x_2(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? = null
}
