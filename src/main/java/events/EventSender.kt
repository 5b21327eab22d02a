package events

/** What an [core.EventOrigin] is attached to; the relay that attaches them names no member of it. */
interface EventSender
