package node;

import androidx.compose.ui.node.LayoutNode;

import java.util.Comparator;

/** Orders layout nodes by depth, shallower first, and then by hash code. */
public final class NodeOrder implements Comparator<LayoutNode> {
    public static final NodeOrder INSTANCE = new NodeOrder();

    private NodeOrder() { }

    @Override
    public int compare(LayoutNode a, LayoutNode b) {
        int depthDiff = Integer.compare(a.getDepth$ui_release(), b.getDepth$ui_release());
        return depthDiff != 0 ? depthDiff : Integer.compare(a.hashCode(), b.hashCode());
    }
}
