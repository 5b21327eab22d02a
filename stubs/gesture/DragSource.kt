/*
 * Stand-in for the library drag state androidx.lifecycle.y0_2 kind 9 (copied from foundation) wraps
 * into a range that starts at no offset (app.bridge.DragRange); nothing in the app builds that kind.
 */
package gesture

class DragSource
