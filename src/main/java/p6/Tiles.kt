/*
 * The grid of a conference's tiles, under the name l1.u_2 kind 7 (a participant's tile) reads it by:
 * [s], how many tiles share the screen (a lone one draws a larger avatar).
 */
package p6

class l_2(@JvmField val s: Int)
