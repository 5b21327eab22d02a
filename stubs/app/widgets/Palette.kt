/* Stand-in for the colours of a meeting tile's raised-hand badge (ScreenLambda's last kind, which nothing builds): the tree holds none. */
package app.widgets

object Palette {
    @JvmField val badgeBackground: Long = 0xCC000000
    @JvmField val badgeTint: Long = 0xFFFFFFFF
}
