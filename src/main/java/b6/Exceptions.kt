/* Joins b6.c_2, Kotlin's NoWhenBranchMatchedException. */
package b6

typealias c_2 = NoWhenBranchMatchedException
