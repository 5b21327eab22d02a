package callbacks

import app.chat.ui3.SelectableOption

/** What CallLogItemContent 4's option tile does when it is tapped (ClickAction 6): [select] takes its option. */
class OptionAction(@JvmField val select: (SelectableOption) -> Any?)
