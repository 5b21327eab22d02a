package app.chat.task

import app.call.RoomState

/** What hears a meeting's state (the room, or null) and whether the meeting is gone (DispatchRunnable 2 hands them on). */
typealias RoomStateCallback = (RoomState?, Boolean) -> Unit
typealias MeetingCallback = RoomStateCallback
