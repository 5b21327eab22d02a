/*
 * The meeting's chat as f4.c_2's row (kind 2) reads it: the meeting's chat (MeetingUi.chat) and a
 * line's side, speaker and guest flag (app.chat.ui3.Line, ChatLine there).
 */
package f4

import app.chat.ui3.Chat
import app.chat.ui3.Line
import app.chat.ui3.MeetingUi

val MeetingUi.chatState: Chat get() = chat

val Line.isUser: Boolean get() = mine

val Line.speaker: String get() = name

val Line.isGuest: Boolean get() = guest
