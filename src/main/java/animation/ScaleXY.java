/*
 * Mutable pair of x and y scale factors; toString joins them with an x, so 2 and 0.5 print as
 * 2.0x0.5.
 */
package animation;

public final class ScaleXY {
    public float x;
    public float y;

    @Override
    public final String toString() {
        return this.x + "x" + this.y;
    }

    public ScaleXY(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
