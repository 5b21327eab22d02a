package app.chat.ui3;

import app.util.Helpers;

public final class SharedLocation {
    public final int latMicro;
    public final int lonMicro;
    public final int accuracyM;
    public final long atMillis;
    public final long untilMillis;

    public SharedLocation(long j, int i, int i2, int i3, long j2) {
        this.latMicro = i;
        this.lonMicro = i2;
        this.accuracyM = i3;
        this.atMillis = j;
        this.untilMillis = j2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SharedLocation)) {
            return false;
        }
        SharedLocation sharedLocation = (SharedLocation) obj;
        return this.latMicro == sharedLocation.latMicro && this.lonMicro == sharedLocation.lonMicro && this.accuracyM == sharedLocation.accuracyM && this.atMillis == sharedLocation.atMillis && this.untilMillis == sharedLocation.untilMillis;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.untilMillis) + ChatUtils.hashLong(this.atMillis, Helpers.hashMix(this.accuracyM, Helpers.hashMix(this.lonMicro, Integer.hashCode(this.latMicro) * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        int i = this.latMicro;
        int i2 = this.lonMicro;
        int i3 = this.accuracyM;
        long j = this.atMillis;
        long j2 = this.untilMillis;
        StringBuilder sbMo = new StringBuilder("SharedLocation(latMicro=").append(i).append(", lonMicro=").append(i2).append(", accuracyM=");
        sbMo.append(i3);
        sbMo.append(", atMillis=");
        sbMo.append(j);
        sbMo.append(", untilMillis=");
        sbMo.append(j2);
        sbMo.append(")");
        return sbMo.toString();
    }
}
