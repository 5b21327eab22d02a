/* Stand-ins for ui's private view configuration local and its key, which ActionDispatcher kind 3 (copied from the library) reads; nothing in the app builds that kind. */
package ui

class ViewSettings

object LocalKeys {
    val viewSettings = Any()
}
