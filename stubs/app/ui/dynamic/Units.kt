/* Stand-ins for Compose's packed size and constraints values, as RecomposerEvent kinds 4, 7, 13 and 17 (copied from foundation) read them; nothing in the app builds those kinds. */
package app.ui.dynamic

class Size2(@JvmField val packedValue: Long)

class Constraints2(@JvmField val value: Long)
