/* ComponentActivity's synchronous activity result (its value, L), which DelayedTask 0 hands the registry; nothing builds one. */
package androidx.lifecycle

class b_2(@JvmField val L: Any?)
