/*
 * Stand-in for material3's suspend lambda that dismisses a tooltip (`a_2`: its state, its continuation, R8's kind),
 * which ActionRunner2's last kind (copied from the library) launches; nothing in the app builds that kind.
 */
package n4

@Suppress("unused")
class a_2(private val state: y1.j9_2, private val completion: kotlin.coroutines.Continuation<*>?, private val kind: Int) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? = Unit
}
