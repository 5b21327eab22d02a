/*
 * An illustration with its caption, as b2.x_2 kind 20 draws it (the picture at 200 dp, `f9.y_2.c`, and
 * its text `s` under it, in a column): `k1_2` is what the kind holds, `f9.y_2` the piece it draws. The
 * tree holds no body for it, and nothing builds that kind.
 */
package r9

interface k1_2
