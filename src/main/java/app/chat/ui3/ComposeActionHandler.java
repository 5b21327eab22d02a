/*
 * Composable callback that shows one of four dialogs or screens for a UiState and a
 * ChatSessionManager, with a completion callback. It is invoked with a composer, and the kind
 * decides which screen function receives the three captured values.
 */
package app.chat.ui3;

import kotlin.jvm.functions.Function0;

public final class ComposeActionHandler implements kotlin.jvm.functions.Function2 {
    public final int $r8$classId;
    public final UiState $c;
    public final ChatSessionManager $controller;
    public final Function0 $onDone;

    /**
     * The kind comes from the last argument; the fourth argument is not stored.
     */
    public ComposeActionHandler(UiState c, ChatSessionManager controller, Function0 function0, int id, int i2) {
        this.$r8$classId = i2;
        this.$c = c;
        this.$controller = controller;
        this.$onDone = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // 0 shows UpcomingEventsDialog, 1 shows showSearchResults, 2 shows DebugScreen and any
        // other kind shows showExitDialog. In each case the incoming flags are dropped.
        switch (this.$r8$classId) {
            case 0: {
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                int $default = b2.b_2.D(393);
                FamilyScreensKt.UpcomingEventsDialog(this.$c, this.$controller, this.$onDone, $composer, $default);
                return u9.q_2.a;
            }
            case 1: {
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                int $default = b2.b_2.D(393);
                CallControlBuilder.showSearchResults(this.$c, this.$controller, this.$onDone, $composer, $default);
                return u9.q_2.a;
            }
            case 2: {
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                // Only this kind builds its flags from D(9); the others use D(393).
                int $default = b2.b_2.D(9);
                CallControlBuilder.DebugScreen(this.$c, this.$controller, this.$onDone, $composer, $default);
                return u9.q_2.a;
            }
            default: {
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                int $default = b2.b_2.D(393);
                CallControlBuilder.showExitDialog(this.$c, this.$controller, this.$onDone, $composer, $default);
                return u9.q_2.a;
            }
        }
    }
}
