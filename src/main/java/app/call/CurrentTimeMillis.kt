/*
 * Supplies wall-clock milliseconds as a function, with one shared instance.
 */
package app.call

class CurrentTimeMillis : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()

    companion object {
        val CURRENT_TIME = CurrentTimeMillis()
    }
}
