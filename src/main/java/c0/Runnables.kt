/* Joins c0.i_2, a Runnable. */
package c0

typealias i_2 = Runnable
