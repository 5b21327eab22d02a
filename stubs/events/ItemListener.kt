/* The listener DelayedTask's kinds 2 and 3 hand a position's value or payload to; nothing in the tree posts those kinds. */
package events

import values.ItemValue

interface ItemListener {
    fun onItemValue(position: Int, value: ItemValue)
    fun onItemPayload(position: Int, payload: ItemPayload)
}

interface ItemPayload
