/*
 * Stand-in for ui-text's text inclusion strategy as b2.x_2 kind 27 (its test of a segment's bounds
 * against an area, copied from the library) reads it: `s` 0x0F tests an overlap, any other the area
 * holding the segment's centre. Nothing in the app builds that kind.
 */
package q9

class g2_2(@JvmField val s: Int)
