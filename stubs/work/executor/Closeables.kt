/*
 * Stand-ins for the kids' age-group pieces RenderAction 1 and ComposeLambda 3 restart (a label of an age
 * group, its picture); the tree holds no body for them and nothing builds those kinds: they draw nothing.
 */
package work.executor

import androidx.compose.runtime.Composer
import app.chat.ui3.AgeGroup
import app.theme.ImageCache

object Closeables {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun renderAgeGroup(group: AgeGroup, text: String, size: Float, composer: Composer, changed: Int) {}

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun showAgeGroupImage(group: AgeGroup, cache: ImageCache, onClick: Function0<*>, selected: Boolean, level: app.chat.ui3.ChildLevel, composer: Composer, changed: Int) {}
}
