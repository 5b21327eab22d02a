/*
 * Wraps a Runnable so that a priority queue runs the lowest priority first, and equal priorities
 * run in sequence order.
 */
package app.chat.ui3

class PrioritizedTask(val priority:Int, val sequence:Long, val task: Runnable) :
    Runnable, Comparable<PrioritizedTask> {
    override fun run() = task.run()
    override fun compareTo(other: PrioritizedTask): Int {
        if (priority != other.priority) return priority.compareTo(other.priority)
        return sequence.compareTo(other.sequence)
    }
}
