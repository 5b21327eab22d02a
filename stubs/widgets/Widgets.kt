/* Stand-ins for a widget item and its configuration, which KidStartContent's last kind (a panel) names; nothing builds that kind. */
package widgets

class WidgetItem

class WidgetConfig

/** A text ComposeLambda kind 12 shows; nothing builds that kind. */
class TextAction(@JvmField val text: String)
