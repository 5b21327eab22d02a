/* Names RecomposerEvent's call kinds read: a conference's signal (20: the GL-free video choice kept in ProtocolCodec; 21: the invite the conference sends). */
package app.call

/** A conference's signal, as RecomposerEvent 21 hands it on. */
typealias SignalHolder = ConferenceInvite

/** The GL-free video choice of this process ("gl_free_v2"), kept in [ProtocolCodec.verifiedFlag]. */
object VideoPlayerFactory {
    @JvmStatic
    var glFreeMode: Boolean?
        get() = ProtocolCodec.verifiedFlag
        set(value) {
            ProtocolCodec.verifiedFlag = value
        }
}
