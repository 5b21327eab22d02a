/* The delivery DelayedTask's last kind hands its value to (its target, at a position); nothing in the tree posts that kind. */
package queue

class PendingDelivery(@JvmField val target: DeliveryTarget)

interface DeliveryTarget {
    fun deliver(position: Int, value: Any?)
}
