/* Stand-in for kotlinx.coroutines' launch in its compiled form (scope, context, block, default mask), which RecomposerEvent kind 2 (ui-text's async font load) calls; nothing in the app builds that kind. */
package app.coroutines

object Coroutines {
    @JvmStatic
    fun launch(scope: Any?, context: Any?, block: Any?, mask: Int): Any? = null
}
