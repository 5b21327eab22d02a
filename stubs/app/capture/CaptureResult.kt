/* Stand-in for what CoroutineHandler 28 keeps once a capture came back; nothing builds that kind. */
package app.capture

class CaptureResult
