package random

import java.security.SecureRandom

/** Random bytes for keys and seeds. */
object ComposeBox {
    @JvmStatic
    fun randomBytes(size: Int): ByteArray = ByteArray(size).also(SecureRandom()::nextBytes)
}
