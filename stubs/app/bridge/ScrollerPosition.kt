/*
 * Stand-in for foundation's TextFieldScrollerPosition (private there): the offset scrolled (`a`) and
 * its maximum (`b`), each a float state read as `h()` and set as `i`. ab.c_2 kind 18 (the text field's
 * scroll delta, copied from the library) consumes a scroll through it; nothing in the app builds that kind.
 */
package app.bridge

class z1_2 {
    class FloatCell(private var value: Float) {
        fun h(): Float = value

        fun i(newValue: Float) {
            value = newValue
        }
    }

    @JvmField
    val a = FloatCell(0f)

    @JvmField
    val b = FloatCell(0f)
}
