/*
 * Stand-in for foundation's ToggleableNode state (private there): its value and onValueChange, which
 * its click (androidx.lifecycle.y0_2 kind 5, copied from the library) flips; nothing in the app builds
 * that kind.
 */
package toggle

class ToggleNode(@JvmField var value: Boolean, @JvmField val onValueChange: (Boolean) -> Unit)
