/*
 * Holds one static SnapshotStateMap, so every reader shares the same observable map.
 */
package app.chat.ui3;

public abstract class Defaults {
    public static final androidx.compose.runtime.snapshots.SnapshotStateMap reactionTimes = new androidx.compose.runtime.snapshots.SnapshotStateMap();
}
