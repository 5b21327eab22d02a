/*
 * Immutable pair of sound and vibrate flags, with value equality over both fields. The hash is
 * sound's hash times 31 plus vibrate's. With Boolean.hashCode giving 1231 for true and 1237 for
 * false, (true, false) gives 1231*31+1237 = 39398, while (false, true) gives 1237*31+1231 = 39578.
 */
package app.chat.ui3;

public final class RingSettings {
    public final boolean sound;
    public final boolean vibrate;

    public RingSettings(final boolean sound, final boolean vibrate) {
        this.sound = sound;
        this.vibrate = vibrate;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (!(o instanceof RingSettings)) {
                return false;
            }
            final RingSettings ringSettings = (RingSettings)o;
            if (this.sound != ringSettings.sound || this.vibrate != ringSettings.vibrate) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.vibrate) + Boolean.hashCode(this.sound) * 31;
    }

    @Override
    public final String toString() {
        return "Ring(sound=" + this.sound + ", vibrate=" + this.vibrate + ")";
    }
}
