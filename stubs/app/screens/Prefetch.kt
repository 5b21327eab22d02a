/*
 * Stand-ins for foundation's traversable prefetch node (`h1_2`) and the prefetch state it holds (`Y`,
 * `l0_2`), which ab.c_2 kind 14 (a traversal that collects the nested prefetch states, copied from the
 * library) reads; nothing in the app builds that kind.
 */
package app.screens

class l0_2

class h1_2(@JvmField val Y: l0_2)
