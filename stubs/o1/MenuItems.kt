/* Stand-ins for foundation's private text context-menu items (`d_2`: key, label, icon, action) and their keys (`e_2`: cut, copy, paste, select all, autofill), which SelectionTask kind 3 (copied from the library) builds; nothing in the app builds that kind. */
package o1

class d_2(@JvmField val key: Any?, @JvmField val label: String, @JvmField val icon: Int, @JvmField val action: Any?)

object e_2 {
    @JvmField val a: Any = "cut"
    @JvmField val b: Any = "copy"
    @JvmField val c: Any = "paste"
    @JvmField val d: Any = "selectAll"
    @JvmField val e: Any = "autofill"
}
