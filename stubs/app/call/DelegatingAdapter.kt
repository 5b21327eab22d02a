/*
 * Stand-in for the draw transform whose context (`delegate`) SelectionTask kind 8 (the outlined field's
 * cutout, copied from material3) clips through; the class the first commit holds under this name
 * (app/call/DelegatingAdapter.kt) is left out with the library copies. Nothing in the app builds that kind.
 */
package app.call

class DelegatingAdapter(@JvmField val delegate: Any?)
