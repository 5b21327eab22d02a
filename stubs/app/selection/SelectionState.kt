/* Stand-in for foundation's text selection value, which RecomposerEvent kind 12 (copied from the library) compares; nothing in the app builds that kind. */
package app.selection

class SelectionState
