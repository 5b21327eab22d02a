/* Stand-in for the icons of foundation's text context menu items, which CoroutineHandler 6 (copied from the library) builds; nothing builds that kind. */
package app.widgets

@Suppress("unused")
class MascotPainter(private val kind: Int, private val item: Any?) : Function3<Any?, androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(modifier: Any?, composer: androidx.compose.runtime.Composer, changed: Int) {}
}
