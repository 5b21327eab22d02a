/* Stand-in for ui's private draw context (`b_2`: its canvas `c()`, whose `i` clips out a rectangle), which SelectionTask kind 8 (the outlined field's cutout, copied from material3) clips; nothing in the app builds that kind. */
package t6

class b_2 {
    fun c(): Canvas = Canvas()

    class Canvas {
        fun i(left: Float, top: Float, right: Float, bottom: Float, clipOp: Int) {}
    }
}
