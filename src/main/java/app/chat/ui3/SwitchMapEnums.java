package app.chat.ui3;

/*
 * The enums whose switch maps EnumSwitchMapHolder, EnumSwitchMappings and PriorityMapHolder build, which
 * the tree declares under no other name. The maps name only some entries (Priority's LOW); R8 kept the
 * others as their places, so they are named by their place here.
 */
final class SwitchMapEnums {
    private SwitchMapEnums() {
    }
}

/** A swipe's action (EnumSwitchMapHolder's kept map: five entries, each its own case). */
enum SwipeAction { FIRST, SECOND, THIRD, FOURTH, FIFTH }

/** A choice's kind (EnumSwitchMapHolder's second map, read in reverse order). */
enum ChoiceKind { FIRST, SECOND, THIRD }

/** A screen's mode (EnumSwitchMappings' first map: eight entries). */
enum ScreenMode {
    FIRST, SECOND, THIRD, FOURTH, FIFTH, SIXTH, SEVENTH, EIGHTH;

    public static final ScreenModeCompanion Companion = new ScreenModeCompanion();
}

/** ScreenMode's companion, as the map reads it. */
final class ScreenModeCompanion {
}

/** A priority (PriorityMapHolder: LOW, the third, is its one case). */
enum Priority { FIRST, SECOND, LOW }
