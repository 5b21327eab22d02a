/*
 * Immutable snapshot of a room with nine fields: an endsAt string, an int notice, an open flag, a
 * host string, member, waiting and participant lists, a guest count, and a sharing string.
 * Equality compares all nine fields, and hashCode feeds the same nine to Objects.hash, so the two
 * stay consistent. toString prints the fields in declaration order under the label State.
 */
package app.call;

import java.util.ArrayList;

import java.util.Objects;

public final class RoomState {

    public final String endsAt;

    public final int notice;

    public final boolean open;

    public final String host;

    public final ArrayList members;

    public final int guests;

    public final ArrayList waiting;

    public final ArrayList participants;

    public final String sharing;

    public RoomState(String endsAt, int notice, boolean open, String host, ArrayList members, int guests, ArrayList waiting, ArrayList participants, String sharing) {
        this.endsAt = endsAt;
        this.notice = notice;
        this.open = open;
        this.host = host;
        this.members = members;
        this.guests = guests;
        this.waiting = waiting;
        this.participants = participants;
        this.sharing = sharing;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RoomState)) {
            return false;
        }
        RoomState roomState = (RoomState) obj;
        // Object fields call equals on this side, so a null string or list here throws
        // NullPointerException; ints and the boolean compare by value.
        return this.endsAt.equals(roomState.endsAt) && this.notice == roomState.notice && this.open == roomState.open && this.host.equals(roomState.host) && this.members.equals(roomState.members) && this.guests == roomState.guests && this.waiting.equals(roomState.waiting) && this.participants.equals(roomState.participants) && this.sharing.equals(roomState.sharing);
    }

    @Override
    public final int hashCode() {
        // Objects.hash boxes the primitives and accepts nulls; the field order matches equals.
        return Objects.hash(this.endsAt, this.notice, this.open, this.host, this.members, this.guests, this.waiting, this.participants, this.sharing);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("State(endsAt=");
        sb.append(this.endsAt);
        sb.append(", notice=");
        sb.append(this.notice);
        sb.append(", open=");
        sb.append(this.open);
        sb.append(", host=");
        sb.append(this.host);
        sb.append(", members=");
        sb.append(this.members);
        sb.append(", guests=");
        sb.append(this.guests);
        sb.append(", waiting=");
        sb.append(this.waiting);
        sb.append(", participants=");
        sb.append(this.participants);
        sb.append(", sharing=");
        return sb.append(this.sharing).append(")").toString();
    }
}
