package app.chat.core

/** What publishes local media while a screen shows it; ResourceDisposer kind 3 stops it when the screen goes. */
fun interface MediaPublisher {
    fun stop()
}
