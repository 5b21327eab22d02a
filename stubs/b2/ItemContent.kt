/* Stand-in for the content PreviewBinder kind 1 sets in a lazy item's holder (private in the library); nothing in the app builds that kind. */
package b2

class c1_2(@JvmField val factory: g1.v, @JvmField val slot: k3.l1_2, @JvmField val item: g1.c1_2)
