/*
 * Keeps a history of edit values as a singly linked chain with the newest entry at head. setText
 * clears dirty, then either leaves the chain alone, rewrites the head in place, or pushes a new
 * head and may trim the oldest entry.
 */
package app.bridge

import common.Entry
import textinput.EditValue

class TextEditHistory {
    var head: Entry? = null
    var lastNode: Entry? = null
    /**
     * Running sum of the text lengths of entries kept in the chain, tested against 100000 to decide when to
     * trim.
     */
    var totalLength: Int = 0
    var pendingId: Long? = null
    var dirty: Boolean = false

    fun setText(state: EditValue) {
        this.dirty = false
        val current = this.head
        if (state != current?.value) {
            val newText = state.content.text
            val currText = (current?.value as EditValue?)?.content?.text
            if (newText == currText) {
                // Same text: only the selection or composition changed, so update the latest entry in place
                if (current != null) {
                    current.value = state
                    return
                }
            } else {
                this.head = Entry(24, this.head, state)
                this.lastNode = null
                totalLength += state.content.text.length
                // Past the size limit, drop the oldest entry of the chain
                if (totalLength > 100000) {
                    var node = this.head
                    if ((node?.next as Entry?) != null) {
                        // Stops at the second-to-last node so its link can be cut: for A->B->C,
                        // node ends at B and C is dropped.
                        while (((node?.next as Entry?)?.next as Entry?) != null) {
                            node = node!!.next as Entry?
                        }
                        totalLength -= (((node?.next as Entry?)?.value as EditValue?)?.content?.text?.length ?: 0)
                        node?.next = null
                    }
                }
            }
        }
    }
}
