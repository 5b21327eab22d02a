/* Stand-in for foundation's lazy layout key index map over a range of items (private in the library), which ChatTask kind 2 makes. */
package g1

class z0_2(@JvmField val a: IntRange, @JvmField val b: Any?)
