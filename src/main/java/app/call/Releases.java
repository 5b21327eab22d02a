/*
 * Value holder for two lists and a map, equal only when all three are equal.
 */
package app.call;

import java.util.List;
import java.util.Map;

import app.chat.ui3.ChatUtils;

public final class Releases {

    public final List asks;

    public final List quiet;

    /**
     * Declared as Object although the constructor accepts only a Map, so readers get it untyped
     * and must cast.
     */
    public final Object released;

    public Releases(List asks, List quiet, Map released) {
        this.asks = asks;
        this.quiet = quiet;
        this.released = released;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Releases)) {
            return false;
        }
        Releases releases = (Releases) obj;
        // Every field is dereferenced, so any null field throws NullPointerException.
        return this.asks.equals(releases.asks) && this.quiet.equals(releases.quiet) && this.released.equals(releases.released);
    }

    @Override
    public final int hashCode() {
        // Adds the released map's hash to the value that ChatUtils.hashList returns for quiet, 31
        // times the asks hash, and 31.
        return this.released.hashCode() + ChatUtils.hashList(this.quiet, this.asks.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        return "Releases(asks=" + this.asks + ", quiet=" + this.quiet + ", released=" + this.released + ")";
    }
}
