/* Stand-in for foundation's private drag handling (the pointer step app.chat.ui2.ComposeLambda's last kind copies from the library); nothing in the app builds that kind. A pointer change's position. */
package app.util.input

class PointerData(val position: Long)
