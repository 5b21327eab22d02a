/*
 * Stand-in for what a joined restart lambda names and the tree holds no body for: TextContentLambda's
 * text theme (the colour of a preview's sample messages); the wallpaper previews build TextContentLambda.
 */
package app.chat.ui3

class TextTheme(@JvmField val color: Long)
