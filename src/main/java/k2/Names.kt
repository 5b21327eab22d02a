/* Joins a four-argument function called as `c` (k2.a_2 kind 1 hands the reminder's save so). */
package k2

fun <P1, P2, P3, P4, R> Function4<P1, P2, P3, P4, R>.c(p1: P1, p2: P2, p3: P3, p4: P4): R = invoke(p1, p2, p3, p4)
