/* Stand-in for the scope foundation's text field context menu (CallViewCallback kind 8, copied) launches its actions in; nothing builds that kind. */
package tasks

class TaskScope
