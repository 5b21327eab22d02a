/*
 * Stores the arguments of one of four composable calls in shared untyped slots and replays that
 * call when invoked with a Composer. Each constructor fixes the variant and fills the slots and
 * flag in its own order. invoke casts the slots back according to the variant, so what a slot
 * means depends on which constructor ran. Variant 0 draws a permission row, 1 a checkbox, 2 a list
 * item and 3 a tab. The second invoke argument is ignored.
 */
package app.chat.ui3;

import app.action.ActionHandler;

import app.call.Member;

import app.call.Org;

import androidx.compose.runtime.Composer;

import app.chat.task.ComposeRuntime;

import androidx.compose.foundation.interaction.InteractionSource;

import app.functions.Function2;

import app.graphics.IconImage;

import kotlin.Function;

import app.lang.UnitValue;

import androidx.compose.ui.Modifier;

import app.material.CheckboxColors;

import app.material.CheckboxHelper;

import app.material.ItemColors;

import app.material.ListItems;

import app.material.TabColors;

import app.material.TabState;

import app.material.Tabs;

import app.state.ToggleState;

import app.ui.ContentPadding;

import kotlin.jvm.functions.Function0;

public final class DelegatedInvoker implements Function2 {
    public final int variant;
    /**
     * The slots are typed Object so all four call shapes fit in one class. Each constructor and
     * its matching invoke case must agree on which slot holds which argument.
     */
    public final Object first;
    public final Object function;
    public final Object second;
    public final Object third;
    public final boolean flag;
    public final Object fourth;
    public final Object fifth;
    public final int changed;

    /**
     * List-item form (variant 2): label goes to first, onClick to function, modifier to second,
     * content to third, colors to fourth and padding to fifth.
     */
    public DelegatedInvoker(final Function2 label, final Function0 onClick, final Modifier modifier, final Function2 content, final boolean flag, final ItemColors colors, final ContentPadding padding, final int changed) {
        this.variant = 2;
        this.first = label;
        this.function = onClick;
        this.second = modifier;
        this.third = content;
        this.flag = flag;
        this.fourth = colors;
        this.fifth = padding;
        this.changed = changed;
    }

    /**
     * Permission-row form (variant 0): the two Function0 callbacks go to function and fifth, in
     * that order, and the session goes to fourth.
     */
    public DelegatedInvoker(final Org orgInfo, final Member member, final String s, final boolean flag, final ChatSessionManager chatSessionManager, final Function0 function0, final Function0 function0_2, final int changed) {
        this.variant = 0;
        this.first = orgInfo;
        this.second = member;
        this.third = s;
        this.flag = flag;
        this.fourth = chatSessionManager;
        this.function = function0;
        this.fifth = function0_2;
        this.changed = changed;
    }

    /**
     * Checkbox form (variant 1): the two icons fill second and third, modifier moves to fourth and
     * colors to fifth.
     */
    public DelegatedInvoker(final ToggleState state, final Function0 onClick, final IconImage checkedIcon, final IconImage uncheckedIcon, final Modifier modifier, final boolean flag, final CheckboxColors colors, final int changed) {
        this.variant = 1;
        this.first = state;
        this.function = onClick;
        this.second = checkedIcon;
        this.third = uncheckedIcon;
        this.fourth = modifier;
        this.flag = flag;
        this.fifth = colors;
        this.changed = changed;
    }

    /**
     * Tab form (variant 3): the two ActionHandlers fill function and fifth. Any variant outside
     * 0–2 reaches the tab branch in invoke.
     */
    public DelegatedInvoker(final TabState state, final Modifier modifier, final boolean flag, final TabColors colors, final InteractionSource interactionSource, final ActionHandler firstHandler, final ActionHandler secondHandler, final int changed) {
        this.variant = 3;
        this.first = state;
        this.second = modifier;
        this.flag = flag;
        this.third = colors;
        this.fourth = interactionSource;
        this.function = firstHandler;
        this.fifth = secondHandler;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.variant) {
            case 0:
                // Every branch sets bit 0 on the stored changed value before updateChangedFlags. A
                // non-null slot of the wrong type fails with ClassCastException at these casts.
                app.util.Helpers.showPermissionRow((Org)this.first, (Member)this.second, (String)this.third, this.flag, (ChatSessionManager)this.fourth, (Function0)this.function, (Function0)this.fifth, (Composer)o, ComposeRuntime.updateChangedFlags(this.changed | 0x1));
                break;
            case 1:
                CheckboxHelper.checkbox((ToggleState)this.first, (Function0)this.function, (IconImage)this.second, (IconImage)this.third, (Modifier)this.fourth, this.flag, (CheckboxColors)this.fifth, (Composer)o, ComposeRuntime.updateChangedFlags(this.changed | 0x1));
                break;
            case 2:
                ListItems.listItem((Function2)this.first, (Function0)this.function, (Modifier)this.second, (Function2)this.third, this.flag, (ItemColors)this.fourth, (ContentPadding)this.fifth, (Composer)o, ComposeRuntime.updateChangedFlags(this.changed | 0x1));
                break;
            default:
                Tabs.tab((TabState)this.first, (Modifier)this.second, this.flag, (TabColors)this.third, (InteractionSource)this.fourth, (ActionHandler)this.function, (ActionHandler)this.fifth, (Composer)o, ComposeRuntime.updateChangedFlags(this.changed | 0x1));
                break;
        }
        return UnitValue.INSTANCE;
    }
}
