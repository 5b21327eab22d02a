package app.call;

/** An approval's state (EnumSwitchMappings' map: four entries, REJECTED among them). */
public enum ApprovalState { FIRST, SECOND, THIRD, REJECTED }
