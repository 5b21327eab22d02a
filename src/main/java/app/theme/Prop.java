/*
 * Immutable value type describing one scene prop by kind, position, phase, squash and alpha, with
 * field-by-field equality, a matching hash and a readable toString. The constructor's defaults
 * mask can force squash and alpha to 1.
 */
package app.theme;

import app.chat.ui3.ChatUtils;

public final class Prop {
    public final PropKind kind;
    public final float x;
    public final float y;
    public final float phase;
    public final float squash;
    public final float alpha;

    /** Os bits 0x10 e 0x20 de defaults repoem squash e alpha a 1. */
    public Prop(PropKind kind, float x, float y, float phase, float squash, float alpha, int defaults) {
        // Bits other than 0x10 and 0x20 are ignored; e.g. defaults 0x30 with squash 0.5 and alpha
        // 0.2 stores 1.0 for both, while 0x10 alone keeps alpha at 0.2.
        float resolvedSquash = (defaults & 0x10) != 0 ? 1.0f : squash;
        float resolvedAlpha = (defaults & 0x20) != 0 ? 1.0f : alpha;
        this.kind = kind;
        this.x = x;
        this.y = y;
        this.phase = phase;
        this.squash = resolvedSquash;
        this.alpha = resolvedAlpha;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Prop)) {
            return false;
        }
        Prop other = (Prop) o;
        if (kind != other.kind) {
            return false;
        }
        // Float.compare, unlike ==, treats NaN as equal to itself and 0.0 as different from -0.0.
        if (Float.compare(x, other.x) != 0) {
            return false;
        }
        if (Float.compare(y, other.y) != 0) {
            return false;
        }
        if (Float.compare(phase, other.phase) != 0) {
            return false;
        }
        if (Float.compare(squash, other.squash) != 0) {
            return false;
        }
        return Float.compare(alpha, other.alpha) == 0;
    }

    @Override
    public final int hashCode() {
        // kind must be non-null here or hashCode throws NullPointerException, though equals
        // tolerates a null kind. Each later field goes through ChatUtils.hashFloat with multiplier
        // 31, and alpha is added last without it.
        int result = kind.hashCode() * 31;
        int withX = ChatUtils.hashFloat(x, result, 31);
        int withY = ChatUtils.hashFloat(y, withX, 31);
        int withPhase = ChatUtils.hashFloat(phase, withY, 31);
        int withSquash = ChatUtils.hashFloat(squash, withPhase, 31);
        return Float.hashCode(alpha) + withSquash;
    }

    @Override
    public final String toString() {
        return "Prop(kind=" + kind + ", x=" + x + ", y=" + y + ", phase=" + phase + ", squash=" + squash + ", alpha=" + alpha + ")";
    }
}
