/*
 * Result wrapping a device list. Two results are equal exactly when their lists are equal.
 */
package app.call;

import java.util.ArrayList;

public final class DevicesResult extends ProtocolCodec {
    public final ArrayList devices;

    public DevicesResult(ArrayList devices) {
        this.devices = devices;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DevicesResult)) {
            return false;
        }
        DevicesResult result = (DevicesResult) other;
        // ArrayList.equals compares sizes and then each element pair in order, so the same devices
        // in a different order are unequal.
        if (!this.devices.equals(result.devices)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.devices.hashCode();
    }

    /**
     * Prints Ok(devices=[...]) using the list's own toString.
     */
    public String toString() {
        ArrayList list = this.devices;
        StringBuilder builder = new StringBuilder();
        builder.append("Ok(devices=");
        builder.append(list);
        builder.append(")");
        return builder.toString();
    }
}
