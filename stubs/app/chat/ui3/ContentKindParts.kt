/*
 * App pieces b2.x_2's content kinds name and the tree holds no body for, written from those kinds (which
 * nothing builds): the view factories of its camera preview and video view (`b4_2` hands back the view it
 * holds), the family dialogs' states (`qk`: the plus seats a leave counts, its `i0`; `z7_2`: whether the
 * notice is the plus one, its `a`), a removal's subject (`li`, its name `b`), and composables restarted
 * or called there, which draw nothing (`df.w`, `kg.f`, `x4_2.a` over `h6_2`).
 */
package app.chat.ui3

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class b4_2(private val view: Any?, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(context: Any?): Any? = view
}

class qk(@JvmField val i0: Int)

class z7_2(@JvmField val a: Boolean)

class li(@JvmField val b: String)

class h6_2

class lg

object x4_2 {
    @JvmStatic
    fun a(item: h6_2, color: Long, modifier: Modifier, composer: Composer, changed: Int) {}
}

object df {
    @JvmStatic
    fun w(item: s9.a1_2, composer: Composer, changed: Int) {}
}

object kg {
    @JvmStatic
    fun f(item: lg, composer: Composer, changed: Int) {}
}
