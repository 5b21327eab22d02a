/*
 * Holds an optional chosen modal node id and a flag for disjoint candidates.
 */
package app.rive.semantics

private data class ModalSelection(
    val nodeId: Int?,
    val hasDisjointCandidates: Boolean,
)
