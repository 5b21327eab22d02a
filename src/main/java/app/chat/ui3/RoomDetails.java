/*
 * Holds a room's label, description and entries, each set once by the constructor.
 */
package app.chat.ui3;

import java.util.ArrayList;

public final class RoomDetails {
    public final String label;
    public final String description;
    public final ArrayList entries;

    public RoomDetails(String label, String description, ArrayList entries) {
        this.label = label;
        this.description = description;
        this.entries = entries;
    }
}
