/*
 * Immutable value of six floats (x, y, z, fromX, fromY and delay), compared and hashed field by
 * field.
 */
package app.chat.ui3;

public final class Dot {
    public final float x;
    public final float y;
    public final float z;
    public final float fromX;
    public final float fromY;
    public final float delay;

    public Dot(float f, float f2, float f3, float f4, float f5, float f6) {
        this.x = f;
        this.y = f2;
        this.z = f3;
        this.fromX = f4;
        this.fromY = f5;
        this.delay = f6;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Dot)) {
            return false;
        }
        Dot dot = (Dot) obj;
        // Float.compare treats NaN as equal to NaN and keeps 0.0f and -0.0f apart, which matches
        // Float.hashCode, so equal dots always hash alike.
        return Float.compare(this.x, dot.x) == 0 && Float.compare(this.y, dot.y) == 0 && Float.compare(this.z, dot.z) == 0 && Float.compare(this.fromX, dot.fromX) == 0 && Float.compare(this.fromY, dot.fromY) == 0 && Float.compare(this.delay, dot.delay) == 0;
    }

    @Override
    public final int hashCode() {
        // Folds in order: the accumulator starts at hash(x)*31, then y, z, fromX and fromY each
        // make it (acc + hash(field))*31, and hash(delay) is added last without a multiply.
        return Float.hashCode(this.delay) + ChatUtils.hashFloat(this.fromY, ChatUtils.hashFloat(this.fromX, ChatUtils.hashFloat(this.z, ChatUtils.hashFloat(this.y, Float.hashCode(this.x) * 31, 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        return "Dot(x=" + this.x + ", y=" + this.y + ", z=" + this.z + ", fromX=" + this.fromX + ", fromY=" + this.fromY + ", delay=" + this.delay + ")";
    }
}
