/* The type ComposeLambda gives the runtime's remember sentinel (ComposerDefaults.EMPTY). */
package runtime

typealias SlotMarker = Any
