/*
 * Pairs a candidate modal node id with its depth and the ids of its ancestors.
 */
package app.rive.semantics

private data class ModalCandidate(
    val nodeId: Int,
    val depth: Int,
    val ancestorNodeIds: Set<Int>,
)
