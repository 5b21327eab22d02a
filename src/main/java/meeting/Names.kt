/* The meeting's state and controller under the names BranchedLambda 2 (the meeting chat's list) reads them by. */
package meeting

typealias MeetingState = app.chat.ui3.MeetingUi

typealias Meeting = app.chat.ui3.CallController2
