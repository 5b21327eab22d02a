/* The capturer's start (CaptureStartTask 4) under the name CoroutineHandler 9 posts it by. */
package app.tasks

internal typealias ResponseMapper = CaptureStartTask
