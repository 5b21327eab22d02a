/*
 * Hands out sequential int IDs starting at zero, and throws once every non-negative int has been
 * used.
 */
package app.rive.semantics;

public final class AndroidVirtualNodeIdAllocator {
    public static final int $stable = 8;
    /**
     * Kept as a long so it can pass Integer.MAX_VALUE without wrapping to a negative number.
     */
    private long nextVirtualId;

    public final int allocate() {
        long allocated = this.nextVirtualId;
        // IDs must fit into an int for the accessibility framework
        if (allocated > Integer.MAX_VALUE) {
            throw new IllegalStateException("Android virtual accessibility node ID space exhausted");
        }
        this.nextVirtualId = 1L + allocated;
        return (int) allocated;
    }
}
