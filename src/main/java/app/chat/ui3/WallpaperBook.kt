package app.chat.ui3

/**
 * Wallpapers by slot: `c<chatKey>` for one chat, `chats` for all chats and `list` for the chat list,
 * plus the strength of the veil laid over them.
 */
data class WallpaperBook(val slots: Map<String, Wallpaper>, val veil: Int) {

    constructor() : this(emptyMap(), 50)

    /** The chat's own wallpaper, else the one for all chats, else the default chats wallpaper. */
    fun forChat(chatKey: String?, allowPhoto: Boolean): ResolvedSlot {
        val chatSlot = if (chatKey != null) "c$chatKey" else null
        return findFirstSlotEntry(listOfNotNull(chatSlot, "chats"), allowPhoto)
            ?: ResolvedSlot("chats", Wallpaper.chatsDefault)
    }

    /** One `slot=wallpaper` line per slot, sorted by slot, plus `veil=<n>` when the veil is not the default 50. */
    fun serialize(): String {
        val lines = slots.entries.sortedBy { it.key }.map { entry ->
            val value = entry.value.toKeyString()
            "${entry.key}=$value"
        }
        return (lines + if (veil == 50) emptyList() else listOf("veil=$veil")).joinToString("\n")
    }

    fun hasChat(chatKey: String): Boolean = slots.containsKey("c$chatKey")

    fun forList(allowPhoto: Boolean): ResolvedSlot =
        findFirstSlotEntry(listOf("list"), allowPhoto) ?: ResolvedSlot("list", Wallpaper.listDefault)

    /** The first of [slots] holding a wallpaper; photo wallpapers count only when [allowPhoto] is set. */
    fun findFirstSlotEntry(slots: List<String>, allowPhoto: Boolean): ResolvedSlot? {
        for (s in slots) {
            val wallpaper = this.slots[s]?.takeIf { allowPhoto || it.kind != WallpaperKind.PHOTO } ?: continue
            return ResolvedSlot(s, wallpaper)
        }
        return null
    }

    /** Returns a copy with [slot] replaced (or cleared when [wallpaper] is null). Validates the slot name. */
    fun withSlot(slot: String, wallpaper: Wallpaper?): WallpaperBook {
        require(ChatSlots.isChatSlot(slot))
        val updated = slots.toMutableMap()
        if (wallpaper == null) {
            updated.remove(slot)
        } else {
            updated[slot] = wallpaper.clamped()
        }
        return copy(slots = updated)
    }
}

/** The wallpaper a screen shows and the [slot] of the book it came from. */
data class ResolvedSlot(val slot: String, val wallpaper: Wallpaper)
