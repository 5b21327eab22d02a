/*
 * Stand-ins for the private parts of foundation's text context menu (its state's items: an action, a
 * text classification's, a separator; its controller) that CoroutineHandler 6, copied from the library,
 * reads; nothing builds that kind.
 */
package app.menu

import android.view.textclassifier.TextClassification

class MenuState(@JvmField val items: List<Any?>)

class MenuAction(@JvmField val iconRes: Int)

class ClassificationItem(@JvmField val actionIndex: Int, @JvmField val classification: TextClassification)

object MenuSeparator

class MenuController
