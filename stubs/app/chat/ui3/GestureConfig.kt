/* Stand-in for foundation's selection gesture settings (`GestureConfig`), which SelectionTask kind 2 (copied from the library) hands a selection handler; nothing in the app builds that kind. */
package app.chat.ui3

class GestureConfig
