/*
 * Immutable value for one particle: its position, its velocity, its size in dp and its start
 * value. Equality compares all six floats with Float.compare, so NaN equals NaN and 0.0f differs
 * from -0.0f. This matches Float.hashCode, which the hash uses.
 */
package app.chat.ui3;

public final class Particle {
    public final float x;
    public final float y;
    public final float dx;
    public final float dy;
    public final float sizeDp;
    public final float start;

    public Particle(float x, float y, float dx, float dy, float sizeDp, float start) {
        this.x = x;
        this.y = y;
        this.dx = dx;
        this.dy = dy;
        this.sizeDp = sizeDp;
        this.start = start;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Particle)) {
            return false;
        }
        Particle particle = (Particle) other;
        if (Float.compare(this.x, particle.x) != 0 || Float.compare(this.y, particle.y) != 0) {
            return false;
        }
        if (Float.compare(this.dx, particle.dx) == 0 && Float.compare(this.dy, particle.dy) == 0) {
            return Float.compare(this.sizeDp, particle.sizeDp) == 0 && Float.compare(this.start, particle.start) == 0;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The nested ChatUtils.hashFloat calls start from x's hash times 31 and feed in y, dx, dy
        // and sizeDp with 31 each time. start's hash is added last.
        return Float.hashCode(this.start) + ChatUtils.hashFloat(this.sizeDp, ChatUtils.hashFloat(this.dy, ChatUtils.hashFloat(this.dx, ChatUtils.hashFloat(this.y, Float.hashCode(this.x) * 31, 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        return "Particle(x=" + this.x + ", y=" + this.y + ", dx=" + this.dx + ", dy=" + this.dy + ", sizeDp=" + this.sizeDp + ", start=" + this.start + ")";
    }
}
