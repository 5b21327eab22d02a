/* Stand-in for what a composable CallViewCallback kind 10 restarts takes (material.ItemSlot); nothing builds that kind. */
package records

class ItemRecord
