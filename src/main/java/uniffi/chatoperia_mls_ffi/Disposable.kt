/*
 * Releases native resources held by objects: implementers supply destroy, and the companion's
 * vararg destroy walks its arguments. It destroys each argument that is Disposable, and each
 * Disposable element of a list, of a map's values or of another iterable, one level deep. Nulls
 * and every other kind of argument are skipped.
 */
package uniffi.chatoperia_mls_ffi

public interface Disposable {
    public fun destroy()
    companion object {
        fun destroy(vararg args: Any?) {
            for (arg in args) {
                // Nested collections are not descended into, so a list of lists destroys nothing.
                when (arg) {
                    is Disposable -> arg.destroy()
                    is ArrayList<*> -> {
                        for (idx in arg.indices) {
                            val element = arg[idx]
                            if (element is Disposable) {
                                element.destroy()
                            }
                        }
                    }
                    is Map<*, *> -> {
                        for (element in arg.values) {
                            if (element is Disposable) {
                                element.destroy()
                            }
                        }
                    }
                    is Iterable<*> -> {
                        for (element in arg) {
                            if (element is Disposable) {
                                element.destroy()
                            }
                        }
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
        }
    }
}
