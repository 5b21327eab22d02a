/*
 * Stand-in for WebRTC's native media engine (libjingle_peerconnection_so of io.github.webrtc-sdk:android),
 * for the tests only; it is not the real engine and carries no media. The served Java classes of
 * org.webrtc stay; the shadows in this folder, registered in src/test/resources/robolectric.properties,
 * answer the native methods the app's call code reaches, over the objects kept here under the handles
 * ("native pointers") the Java classes hold: factories with their signaling thread, tracks,
 * peer connections with their transceivers, senders and receivers, frame cryptors and key providers.
 */
package org.webrtc

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.atomic.AtomicLong

/** The engine's objects by handle; a handle is what the Java wrappers keep as their native pointer. */
internal object MediaEngine {
    private val next = AtomicLong(0x5700_0000L)
    private val objects = ConcurrentHashMap<Long, Any>()

    fun register(value: Any): Long = next.incrementAndGet().also { objects[it] = value }

    fun forget(handle: Long) {
        objects.remove(handle)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> find(handle: Long): T = (objects[handle] ?: error("no native object at $handle")) as T

    inline fun <reified T> all(): List<T> = values().filterIsInstance<T>()

    fun values(): Collection<Any> = objects.values

    fun newId(): String = UUID.randomUUID().toString()
}

/** An engine object that has a handle of its own. */
internal abstract class EngineObject {
    val handle: Long = MediaEngine.register(this)
}

/**
 * A PeerConnectionFactory: its signaling thread runs every observer callback of its peer connections,
 * one after the other, as libwebrtc's does.
 */
internal class FactoryNode : EngineObject() {
    @Volatile private var thread: Thread? = null
    val signaling: ExecutorService = Executors.newSingleThreadExecutor { task ->
        Thread(task, "signaling_thread").apply { isDaemon = true }.also { thread = it }
    }

    val onSignalingThread: Boolean get() = Thread.currentThread() === thread

    fun post(task: () -> Unit) {
        try {
            signaling.execute {
                try {
                    task()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        } catch (_: RejectedExecutionException) {
            // The factory is disposed: nothing is delivered any more.
        }
    }
}

/** A track, local (on a source) or remote (a receiver's); [sinks] are the video sinks attached to it. */
internal class TrackNode(val kind: String, val id: String) : EngineObject() {
    @Volatile var enabled = true
    @Volatile var ended = false
    val sinks = CopyOnWriteArraySet<VideoSink>()
}

internal class SenderNode(val kind: String, val id: String, @Volatile var track: TrackNode?, val streamIds: List<String>, encodings: List<RtpParameters.Encoding>) : EngineObject() {
    @Volatile var parameters = RtpParameters(
        MediaEngine.newId(),
        RtpParameters.DegradationPreference.BALANCED,
        RtpParameters.Rtcp(id, true),
        ArrayList(),
        ArrayList(encodings.ifEmpty { listOf(RtpParameters.Encoding(null, true, null)) }),
        ArrayList(),
    )
}

internal class ReceiverNode(val kind: String) : EngineObject() {
    val track = TrackNode(kind, MediaEngine.newId())
}

/**
 * A transceiver: its m-line (mid and index once negotiated), the direction the app set and the codec
 * order the app chose.
 */
internal class TransceiverNode(val kind: String, val sender: SenderNode, val direction: RtpTransceiver.RtpTransceiverDirection) : EngineObject() {
    val receiver = ReceiverNode(kind)
    @Volatile var mid: String? = null
    @Volatile var mLineIndex = -1
    @Volatile var codecPreferences: List<Int>? = null
    /** The remote side sends on this m-line, and onTrack told the app so. */
    @Volatile var announced = false
}

/** A remote media stream of the tracks a remote description announced. */
internal class StreamNode : EngineObject()

/** A frame cryptor key provider: the shared keys by index (a key ring of [ringSize]). */
internal class KeyProviderNode(val ringSize: Int) : EngineObject() {
    val sharedKeys = arrayOfNulls<ByteArray>(ringSize)
}

/**
 * An object the engine only has to hand out and take back: the environment, the audio device module,
 * codec factories, audio and video sources, histograms, frame cryptors (there are no frames to seal).
 */
internal class OpaqueNode : EngineObject()
