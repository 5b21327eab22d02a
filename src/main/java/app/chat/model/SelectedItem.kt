package app.chat.model

/** An item picked on the chat screen, that ChatEventHandler 15 hands to its job; nothing in the tree builds one or reads its fields yet. */
class SelectedItem
