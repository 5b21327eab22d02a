/* Joins androidx.core's gradient colour styleables under the names app.color.Parser's inflate reads them by. */
package styles

object GradientAttrs {
    @JvmField
    val gradient: IntArray = androidx.core.R.styleable.GradientColor

    @JvmField
    val gradientItem: IntArray = androidx.core.R.styleable.GradientColorItem
}
