/*
 * Stand-in for a lazy grid's measured line (private in the library), whose orientation (`q`)
 * PreviewBinder kind 0 reads; nothing in the app builds that kind.
 */
package f1

import androidx.compose.foundation.gestures.Orientation

class p_2(@JvmField val q: Orientation)
