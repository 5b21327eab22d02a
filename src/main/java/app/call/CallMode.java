package app.call;

/** A call's mode (EnumSwitchMappings' kept map: two entries, each its own case). */
public enum CallMode {
    FIRST, SECOND;

    public static final CallModeCompanion Companion = new CallModeCompanion();
}
