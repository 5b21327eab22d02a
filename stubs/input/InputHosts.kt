/*
 * Stand-ins for Compose's text input service state (private there): the view an input method manager
 * is looked up for and an input connection is made on (androidx.lifecycle.y0_2 kinds 26 and 27, copied
 * from the library); nothing in the app builds those kinds.
 */
package input

import android.view.View

class InputMethodHost(@JvmField val view: View)

class InputConnectionHost(@JvmField val view: View)
