/* Stand-in for Guava's (CameraX's) list future: its results and futures, which androidx.lifecycle.b0_2 kind 4 (copied from the library) lets go; nothing in the app builds that kind. */
package futures

class FutureList(@JvmField var results: Any?, @JvmField var futures: Any?)
