package app.media

/** A running media stream; ResourceDisposer kind 8 stops the one its holder keeps when the screen goes. */
fun interface StreamController {
    fun stop()
}
