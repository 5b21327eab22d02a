/* What the permissions walkthrough (MeetingContentLambda 1) asks under: its title, the app's name. Written from its caller. */
package app.chat.model

class PermissionRequest(val title: String)
