/*
 * Value describing a named directory with a retention period in days, a verified flag and a member
 * list. Equality and hashing use all four fields.
 */
package app.call;

import java.util.ArrayList;

import app.util.Helpers;
import app.chat.ui3.ChatUtils;

public final class StorageDirectory {
    public final ArrayList members;
    public final String name;
    public final boolean verified;
    public final int retentionDays;

    /**
     * The parameter order (name, retentionDays, verified, members) differs from the field
     * declaration order.
     */
    public StorageDirectory(String name, int retentionDays, boolean verified, ArrayList members) {
        this.name = name;
        this.retentionDays = retentionDays;
        this.verified = verified;
        this.members = members;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StorageDirectory)) {
            return false;
        }
        StorageDirectory directory = (StorageDirectory) other;
        // All four fields must match, and members are compared element by element in list order.
        if (!this.name.equals(directory.name) || this.retentionDays != directory.retentionDays || this.verified != directory.verified || !this.members.equals(directory.members)) {
            return false;
        }
        return true;
    }

    /**
     * Starts from the name hash times 31, folds in retentionDays and then verified through the
     * helpers with multiplier 31, and adds the members hash last.
     */
    public int hashCode() {
        int result = this.name.hashCode() * 31;
        int retentionDays = this.retentionDays;
        boolean verified = this.verified;
        return this.members.hashCode() + ChatUtils.hashBoolean(Helpers.hashMix(retentionDays, result, 31), 31, verified);
    }

    /**
     * Prints, for example, Directory(name=docs, retentionDays=30, verified=true, members=[...]).
     */
    public String toString() {
        String name = this.name;
        int retentionDays = this.retentionDays;
        boolean verified = this.verified;
        ArrayList members = this.members;
        StringBuilder builder = new StringBuilder("Directory(name=");
        builder.append(name);
        builder.append(", retentionDays=");
        builder.append(retentionDays);
        builder.append(", verified=");
        builder.append(verified);
        builder.append(", members=");
        builder.append(members);
        builder.append(")");
        return builder.toString();
    }
}
