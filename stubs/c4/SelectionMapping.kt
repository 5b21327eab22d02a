/* The offset mapping SelectionCycler kind 1 (copied from the selection manager) maps a suggested range back through: the manager stand-in's (w1.x0_2.Mapping). */
package c4

typealias q_2 = w1.x0_2.Mapping
