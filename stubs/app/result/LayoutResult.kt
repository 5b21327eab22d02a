/* Stand-in for the layout result a disposer of RecomposerEvent kind 14 (copied from foundation) holds; nothing in the app builds that kind. */
package app.result

class LayoutResult
