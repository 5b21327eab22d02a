package app.call

import java.security.SecureRandom

/** New call and conference ids: 16 random bytes as 32 lowercase hex digits, the form [ObjectIdValidator] takes. */
object CallIds {
    fun newId(): String = ByteArray(16).also(SecureRandom()::nextBytes).joinToString("") { "%02x".format(it) }
}
