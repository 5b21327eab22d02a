/*
 * Composable callback with three shapes of captured data, one per constructor, each fixing the
 * variant: the int-first constructor gives variant 1 and draws PlansComponents.PlanOption, the
 * list-first gives variant 0 and draws a contact picker, and the CanvasState-first gives variant 2
 * and draws HeaderButtons.headerIconButton. badge and content are typed Object and hold different
 * types in each variant, so invoke casts them back by variant.
 */
package app.chat.ui3;

import java.util.List;

import androidx.compose.runtime.Composer;
import app.chat.task.ComposeRuntime;
import app.chat.widgets.HeaderButtons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

public final class SheetContent implements Function2 {

    public final int variant;
    public final int number;
    public final Object badge;
    public final Object content;
    public final boolean enabled;
    public final Function0 onClick;
    public final int flags;

    /**
     * Here number is the plan option's first argument and flags is the changed value.
     */
    public SheetContent(int i, String str, List list, boolean z, Function0 function0, int i2) {
        this.variant = 1;
        this.number = i;
        this.badge = str;
        this.content = list;
        this.enabled = z;
        this.onClick = function0;
        this.flags = i2;
    }

    /**
     * Here number is the changed value and flags is passed through as the final argument, the
     * reverse of variant 1.
     */
    public SheetContent(List list, ChatSessionManager chatSessionManager, boolean z, Function0 function0, int i, int i2) {
        this.variant = 0;
        this.content = list;
        this.badge = chatSessionManager;
        this.enabled = z;
        this.onClick = function0;
        this.number = i;
        this.flags = i2;
    }

    public SheetContent(CanvasState canvasState, String str, Function0 function0, boolean z, int i, int i2) {
        this.variant = 2;
        this.content = canvasState;
        this.badge = str;
        this.onClick = function0;
        this.enabled = z;
        this.number = i;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                List list = (List) this.content;
                ChatSessionManager chatSessionManager = (ChatSessionManager) this.badge;
                Composer composer = (Composer) obj;
                // The casts hold only because each constructor sets the variant together with
                // matching types in badge and content.
                ChatsPanelStandInsKt.contactPicker(ContactRequests.INSTANCE, list, chatSessionManager, this.enabled, this.onClick, composer, ComposeRuntime.updateChangedFlags(this.number | 1), this.flags);
                break;
            }
            case 1: {
                String str = (String) this.badge;
                List list2 = (List) this.content;
                Composer composer = (Composer) obj;
                // Only this branch sends flags through updateChangedFlags; the others send number,
                // matching how each constructor filled those two fields.
                PlansComponents.PlanOption(this.number, str, list2, this.enabled, this.onClick, composer, ComposeRuntime.updateChangedFlags(this.flags | 1));
                break;
            }
            default: {
                CanvasState canvasState = (CanvasState) this.content;
                String str2 = (String) this.badge;
                Composer composer = (Composer) obj;
                HeaderButtons.headerIconButton(canvasState, str2, this.onClick, this.enabled, composer, ComposeRuntime.updateChangedFlags(this.number | 1), this.flags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
