/* Stand-ins for Compose's graphics layer scope and path, as RecomposerEvent kind 16 (foundation's link clip, copied) sets and moves them; nothing in the app builds that kind. */
package app.graphics

interface GraphicsScope {
    fun setShape(shape: Any?)
    fun setClip(clip: Boolean)
}

class PathShape {
    fun translate(offset: Long) {}
}

/** A checkbox's icon, as DelegatedInvoker 1 restarts material3's checkbox (stubs/app/material); nothing builds one. */
class IconImage
