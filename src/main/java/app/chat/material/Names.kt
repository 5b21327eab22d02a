package app.chat.material

/** material3's DropdownMenu (y1.r_2) under the name ChatItemContent calls. */
typealias Menus = y1.r_2
