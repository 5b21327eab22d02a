/* Stand-in for a foundation lazy layout's item provider (private in the library), which ChatTask kind 3 makes from its content, its key and its count. */
package h1

class p_2(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Int)
