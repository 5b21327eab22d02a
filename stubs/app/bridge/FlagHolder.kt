/*
 * Stand-in for the holder that LazyFlagSupplier's kinds read (whether the entry observed now is the one of
 * [key]): its key and the observed state, whose value's entry has a key. Nothing in the app builds
 * LazyFlagSupplier, and nothing builds this holder.
 */
package app.bridge

import androidx.compose.runtime.State

class FlagHolder(@JvmField val key: Any?, @JvmField val observed: State<ObservedEntry?>)

/** The observed value: the entry it holds, if any. */
class ObservedEntry(@JvmField val entry: Map.Entry<Any?, Any?>?)
