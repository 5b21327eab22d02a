/*
 * Stand-in for ui-text's AndroidParagraphIntrinsics, private state the library keeps: its font family
 * resolver (`O`, stubs/b4/FontResolver.kt) and the list of typefaces it resolved that may still change
 * (`T`, stubs/b0/RegistryEntry.kt). f4.c_2 kind 0 (its typeface resolution) reads them; nothing in
 * the app builds that kind.
 */
package f4

class d_2 {
    @JvmField
    var O: Any? = null

    @JvmField
    var T: Any? = null
}
