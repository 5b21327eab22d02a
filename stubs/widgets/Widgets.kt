/* Stand-ins for a widget item and its configuration, which KidStartContent's last kind (a panel) names; nothing builds that kind. */
package widgets

class WidgetItem

class WidgetConfig
