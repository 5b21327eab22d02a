/* The video panel under the name the call screen (CallScreenContent) and the meeting's tiles draw it by: the first commit's VideoView (app/call/VideoPanels.kt). */
package call

typealias VideoPanel = app.call.VideoTrackView
