/*
 * Applies fixed mirror and fit settings to each VideoFrameView it receives.
 */
package app.call

internal class ViewMirrorFit(private val mirror: Boolean, private val fit: Boolean) : (VideoFrameView) -> Unit {
    override fun invoke(view: VideoFrameView) {
        view.setMirror(mirror)
        view.setFit(fit)
    }
}
