package app.chat.ui3

/** Reconoce los ids de slot de la lista de conversaciones y de cada chat. */
object ChatSlots {
    /** Id de slot de un chat: "c" seguido de 16 dígitos hexadecimales en minúscula. */
    val chatIdPattern = Regex("c[0-9a-f]{16}")

    /** true para los slots de la lista ("list", "chats") y para los de un chat concreto. */
    fun isChatSlot(slot: String): Boolean = slot == "list" || slot == "chats" || slot.matches(chatIdPattern)
}
