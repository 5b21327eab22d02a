/*
 * The saveable holder and a saved state registry's owner under the names androidx.lifecycle.y0_2's
 * kinds 6 and 7 (copied from runtime-saveable and savedstate) read them by: the holder is the stand-in
 * k2.c_2 (stubs/k2/Saveable.kt); the bridge holds the registry controller it saves. Nothing in the app
 * builds those kinds.
 */
package saveable

import androidx.savedstate.SavedStateRegistryController

typealias SaveableHolder = k2.c_2<Any?>

class SavedStateBridge(@JvmField val registry: SavedStateRegistryController)
