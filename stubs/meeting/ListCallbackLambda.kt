/* The key of a hand up in the meeting chat's list (BranchedLambda 2, kind 18): whose hand it is. Written from its caller. */
package meeting

import app.chat.ui3.HandInfo

class ListCallbackLambda(@Suppress("unused") private val kind: Int) : (Any?) -> Any {
    override fun invoke(item: Any?): Any = (item as HandInfo).from
}
