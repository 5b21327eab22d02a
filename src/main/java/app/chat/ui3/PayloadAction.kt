package app.chat.ui3

/** What a participant of a meeting sends to the others over the room (see [CallController2.sendPayload]). */
abstract class PayloadAction
