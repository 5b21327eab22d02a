/*
 * Stand-in for WebRTC's native media engine, for the tests only; not the real engine. Robolectric
 * shadows of the frame cryptor natives (webrtc-sdk's end-to-end frame encryption): a key provider
 * keeps the shared keys by index in its key ring; a cryptor takes its enabled flag and key index, and
 * as there are no frames to seal or open, nothing reads them back.
 */
package org.webrtc

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(FrameCryptorFactory::class)
class ShadowFrameCryptorFactory {
    companion object {
        @JvmStatic @Implementation
        fun nativeCreateFrameCryptorKeyProvider(
            sharedKey: Boolean, ratchetSalt: ByteArray?, ratchetWindowSize: Int, uncryptedMagicBytes: ByteArray?,
            failureTolerance: Int, keyRingSize: Int, discardFrameWhenCryptorNotReady: Boolean, keyDerivationAlgorithm: Int,
        ): FrameCryptorKeyProvider = FrameCryptorKeyProvider(KeyProviderNode(keyRingSize).handle)

        @JvmStatic @Implementation
        fun nativeCreateFrameCryptorForRtpSender(factory: Long, sender: Long, participantId: String, algorithm: Int, keyProvider: Long): FrameCryptor =
            FrameCryptor(OpaqueNode().handle)

        @JvmStatic @Implementation
        fun nativeCreateFrameCryptorForRtpReceiver(factory: Long, receiver: Long, participantId: String, algorithm: Int, keyProvider: Long): FrameCryptor =
            FrameCryptor(OpaqueNode().handle)
    }
}

@Implements(FrameCryptor::class)
class ShadowFrameCryptor {
    companion object {
        @JvmStatic @Implementation
        fun nativeSetEnabled(cryptor: Long, enabled: Boolean) {}

        @JvmStatic @Implementation
        fun nativeSetKeyIndex(cryptor: Long, index: Int) {}

        @JvmStatic @Implementation
        fun nativeUnSetObserver(cryptor: Long) {}
    }
}

@Implements(FrameCryptorKeyProvider::class)
class ShadowFrameCryptorKeyProvider {
    companion object {
        /** The key goes into the ring at [index]; an index outside the ring is refused. */
        @JvmStatic @Implementation
        fun nativeSetSharedKey(keyProvider: Long, index: Int, key: ByteArray): Boolean {
            val node = MediaEngine.find<KeyProviderNode>(keyProvider)
            if (index !in 0 until node.ringSize) return false
            node.sharedKeys[index] = key.copyOf()
            return true
        }

        @JvmStatic @Implementation
        fun nativeExportSharedKey(keyProvider: Long, index: Int): ByteArray =
            MediaEngine.find<KeyProviderNode>(keyProvider).sharedKeys.getOrNull(index)?.copyOf() ?: ByteArray(0)
    }
}
