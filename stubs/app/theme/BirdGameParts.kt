/* The condition SelectionCycler waits on before each of the bird's mini-games (kind 2: the stage reads true, it is shown); nothing builds SelectionCycler. */
package app.theme

class CyclerCondition(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    @Suppress("UNUSED_PARAMETER") capture: Any?,
    @Suppress("UNUSED_PARAMETER") flags: Int,
) : suspend (Any?) -> Boolean {
    override suspend fun invoke(value: Any?): Boolean = value == true
}
