/* The compiled form of a lazy list's item content, LazyItemScope.(Int) -> Unit: (scope, index, composer, changed). */
package callbacks

typealias LazyItemContent = Function4<Any?, Any?, Any?, Any?, Any?>
