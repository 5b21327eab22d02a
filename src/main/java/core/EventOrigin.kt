package core

import events.EventSender

/** Where events come from: [attach] hands it the sender to deliver them to (ActionRunnable's last kind). */
interface EventOrigin {
    fun attach(sender: EventSender)
}
