package app.chat.ui3

import com.lanledor.chat.kids.R
import kotlin.enums.EnumEntries

/**
 * The home's tabs, in the order of the tab bar and of ScreenSwitcher's switch (the chats list, the
 * calls, the contact requests, the settings): each with its title and its glyph. The home reads them
 * as TabType, ChatTab (ChatScreenContent), ScreenMode (ScreenSwitcher), CallMode (the tab bar) and
 * HomeTab (the chats tab's way to the contacts, StateSetter 7).
 */
enum class TabType(@JvmField val titleRes: Int, @JvmField val icon: CanvasState) {
    CHATS(R.string.tab_chats, CanvasState.CHATS),
    CALLS(R.string.tab_calls, CanvasState.PHONE),
    CONTACTS(R.string.tab_contacts, CanvasState.CONTACTS),
    SETTINGS(R.string.tab_settings, CanvasState.SHIELD),
    ;

    companion object {
        @JvmField
        val ENTRIES: EnumEntries<TabType> = entries

        /** The tabs by index, under the name the tab-picking callbacks (StateSetter 24/25) read them by. */
        val all: List<TabType> get() = entries
    }
}
