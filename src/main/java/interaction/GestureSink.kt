/*
 * What a DoubleTapListener is handed to report to; the listener only keeps it (its taps are
 * consumed, not forwarded).
 */
package interaction

interface GestureSink
