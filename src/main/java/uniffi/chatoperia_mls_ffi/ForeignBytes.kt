package uniffi.chatoperia_mls_ffi

import com.sun.jna.Pointer
import com.sun.jna.Structure

/** Bytes owned by the JVM side, lent to the library (rustbuffer_from_bytes copies them). */
@Structure.FieldOrder("len", "data")
internal open class ForeignBytes : Structure() {
    @JvmField var len: Int = 0
    @JvmField var data: Pointer? = null

    class ByValue : ForeignBytes(), Structure.ByValue
}
