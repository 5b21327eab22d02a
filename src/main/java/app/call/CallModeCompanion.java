package app.call;

/** CallMode's companion, as EnumSwitchMappings reads it. */
public final class CallModeCompanion {
}
