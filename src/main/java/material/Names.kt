package material

/** material3's DropdownMenuItem in its compiled form (y1.r_2), under the name a readable rewrite calls it by. */
typealias DropdownMenus = y1.r_2
