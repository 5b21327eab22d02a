/*
 * Stand-in for runtime-saveable's SaveableStateHolderImpl (internal in the library): its parent registry
 * (`M`), which its canBeSaved lambda (ab.c_2 kind 16, copied from the library) asks; nothing in the app
 * builds that kind.
 */
package k2

class g_2(@JvmField val M: i_2?)
