/*
 * Serves as a one-argument function that maps a ViewParent to its own parent, carrying the name
 * and signature of getParent; the companion holds one shared instance.
 */
package app.view

import android.view.ViewParent

class ViewParentGetter(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    kotlin.jvm.internal.FunctionReferenceImpl(arity, owner, name, signature, flags),
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return (p1 as ViewParent).parent
    }

    public companion object {
        @JvmField
        val parentGetter = ViewParentGetter(1, ViewParent::class.java, "getParent", "getParent()Landroid/view/ViewParent;", 0)
    }
}
