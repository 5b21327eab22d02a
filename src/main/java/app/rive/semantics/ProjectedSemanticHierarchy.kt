package app.rive.semantics

/**
 * Projection of a [SemanticTreeModel] onto the nodes that are currently active:
 * the root node ids, the active node ids, the selected active modal (if any),
 * whether disjoint active modals were found, and parent/children lookups
 * between the projected nodes.
 */
internal class ProjectedSemanticHierarchy private constructor(
    val roots: List<Int>,
    val activeNodeIds: List<Int>,
    val activeModalNodeId: Int?,
    val hasDisjointActiveModals: Boolean,
    private val parentByNodeId: Map<Int, Int>,
    private val childrenByNodeId: Map<Int, List<Int>>,
) {
    val size: Int get() = activeNodeIds.size

    fun contains(nodeId: Int): Boolean = parentByNodeId.containsKey(nodeId)

    fun parentOf(nodeId: Int): Int? = parentByNodeId[nodeId]

    fun childrenOf(nodeId: Int): List<Int> = childrenByNodeId[nodeId].orEmpty()

    companion object {
        fun from(tree: SemanticTreeModel): ProjectedSemanticHierarchy =
            ProjectedSemanticHierarchyBuilder(tree).build().let {
                ProjectedSemanticHierarchy(
                    roots = it.roots,
                    activeNodeIds = it.activeNodeIds,
                    activeModalNodeId = it.activeModalNodeId,
                    hasDisjointActiveModals = it.hasDisjointActiveModals,
                    parentByNodeId = it.parentByNodeId,
                    childrenByNodeId = it.childrenByNodeId,
                )
            }
    }
}
