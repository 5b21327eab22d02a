/* Stand-in for material3's private navigation item pieces (the item app.bridge.ComposeLambda's last kind copies from the library); nothing in the app builds that kind. A destination, the navigator its click goes to, and the motion scheme's specs. */
package material

import androidx.compose.runtime.Composer
import motion.MotionSchemeKey

class NavDestination

class Navigator

object MotionSchemes {
    @JvmStatic
    fun spec(key: MotionSchemeKey, composer: Composer): Any? = null
}
