/*
 * Composable lambda that renders one of several fixed UI pieces around a stored zero-argument
 * callback, chosen by the kind set at construction. The Compose runtime calls invoke with a
 * Composer and a packed changed-flags Integer. Most kinds use those flags to decide whether to
 * skip the group or draw an action row or scaffold bar with a kind-specific handler or spec. Kinds
 * 14 and 20 instead forward to their own composables with fixed flags. Every path returns the same
 * unit value.
 */
package app.chat.ui3;

import app.chat.task.ComposeRuntime;
import androidx.compose.runtime.Composer;
import app.scaffold.LocalScaffoldTheme;
import app.scaffold.ScaffoldBar;
import app.scaffold.ScaffoldTheme;
import app.theme.ComposableFunctions;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import u9.q_2;

public final class ComposeContent implements Function2 {

    /**
     * Selects the branch in invoke; 0 to 26 have their own cases and any other value, including
     * negatives, falls to the default.
     */
    public final int kind;


    /**
     * Passed unchanged as the first argument to every composable call in invoke and never invoked
     * here itself.
     */
    public final kotlin.jvm.functions.Function0 content;


    /**
     * The first argument is not stored, so with the same kind and content this builds an object
     * identical to the two-argument form.
     */
    public ComposeContent(int ignored, int kind, Function0 content) {
        this.kind = kind;
        this.content = content;
    }

    /**
     * Stores kind and content only; nothing is checked, so a null content is handed on to the
     * composables as it is.
     */
    public ComposeContent(int kind, Function0 content) {
        this.kind = kind;
        this.content = content;
    }


    /**
     * Called by the Compose runtime; the casts throw ClassCastException if the arguments are not a
     * Composer and an Integer, and unboxing a null changed argument throws NullPointerException.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {

        int kind = this.kind;

        Composer composer = (Composer) composerArg;

        int changed = ((Integer) changedArg).intValue();

        // The single value returned from every branch, whether the group was drawn or skipped.
        Object unit = q_2.a;

        // Each content case renders only when the composer asks for it, otherwise it skips the group.
        switch (kind) {
            // The first shouldExecute argument is true unless the low two bits of changed equal 2:
            // changed 6 gives 6 & 3 = 2 and so false, while changed 7 gives 3 and true; the second
            // argument is just bit 0 of changed, here 0 for 6 and 1 for 7.
            case 0:
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {

                    // Skipping keeps the composer's earlier output for this group in place, and
                    // the early return below ensures the draw call is not reached for a skipped
                    // group.
                    composer.skipToGroupEnd();

                    return unit;
                } else {
                    // Kinds 0 to 5 pass content and a PayloadCodec spec to the same action row
                    // call with identical fixed flags; only the spec differs between them.
                    ComposableFunctions.showActionRow(this.content, null, false, null, PayloadCodec.signatureSpec8, composer, 24576, 14);
                }
                return unit;
            case 1:
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {

                    composer.skipToGroupEnd();

                    return unit;
                } else {
                    ComposableFunctions.showActionRow(this.content, null, false, null, PayloadCodec.signatureSpec12, composer, 24576, 14);
                }
                return unit;
            case 2:
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {

                    composer.skipToGroupEnd();

                    return unit;
                } else {
                    ComposableFunctions.showActionRow(this.content, null, false, null, PayloadCodec.signatureSpec24, composer, 24576, 14);
                }
                return unit;
            case 3:
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {

                    composer.skipToGroupEnd();

                    return unit;
                } else {
                    ComposableFunctions.showActionRow(this.content, null, false, null, PayloadCodec.signatureSpec25, composer, 24576, 14);
                }
                return unit;
            case 4:
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {

                    composer.skipToGroupEnd();

                    return unit;
                } else {
                    ComposableFunctions.showActionRow(this.content, null, false, null, PayloadCodec.signatureSpec15, composer, 24576, 14);
                }
                return unit;
            case 5:
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {

                    composer.skipToGroupEnd();

                    return unit;
                } else {
                    ComposableFunctions.showActionRow(this.content, null, false, null, PayloadCodec.signatureSpec19, composer, 24576, 14);
                }
                return unit;
            case 6:
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {

                    composer.skipToGroupEnd();

                    return unit;
                } else {
                    // Unlike the other drawing kinds, this one reads the current ScaffoldTheme
                    // from the composition through its local key and passes its colors, plus the
                    // scaffold handler from ComponentRegistry, to ScaffoldBar with its own fixed
                    // flags.
                    ScaffoldBar.show(this.content, null, false, ((ScaffoldTheme) composer.consume(LocalScaffoldTheme.key)).colors, null, null, null, null, ComponentRegistry.scaffoldHandler, composer, 805306368, 502);
                }
                return unit;
            case 7:
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {

                    composer.skipToGroupEnd();

                    return unit;
                } else {
                    // Kinds 7 to 13 and 15 use the action row with a ComponentRegistry handler in
                    // place of a PayloadCodec spec; the rest of the call matches kinds 0 to 5.
                    ComposableFunctions.showActionRow(this.content, null, false, null, ComponentRegistry.settingsHandler, composer, 24576, 14);
                }
                return unit;
            case 8:
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {

                    composer.skipToGroupEnd();

                    return unit;
                } else {
                    ComposableFunctions.showActionRow(this.content, null, false, null, ComponentRegistry.familyHandler, composer, 24576, 14);
                }
                return unit;
            case 9:
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {

                    composer.skipToGroupEnd();

                    return unit;
                } else {
                    ComposableFunctions.showActionRow(this.content, null, false, null, ComponentRegistry.alertHandler, composer, 24576, 14);
                }
                return unit;
            case 10:
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {

                    composer.skipToGroupEnd();

                    return unit;
                } else {
                    ComposableFunctions.showActionRow(this.content, null, false, null, ComponentRegistry.primaryHandler, composer, 24576, 14);
                }
                return unit;
            case 11:
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {

                    composer.skipToGroupEnd();

                    return unit;
                } else {
                    ComposableFunctions.showActionRow(this.content, null, false, null, ComponentRegistry.statusHandler, composer, 24576, 14);
                }
                return unit;
            case 12:
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {

                    composer.skipToGroupEnd();

                    return unit;
                } else {
                    ComposableFunctions.showActionRow(this.content, null, false, null, ComponentRegistry.menuHandler, composer, 24576, 14);
                }
                return unit;
            case 13:
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {

                    composer.skipToGroupEnd();

                    return unit;
                } else {
                    ComposableFunctions.showActionRow(this.content, null, false, null, ComponentRegistry.sheetHandler, composer, 24576, 14);
                }
                return unit;
            case 14:
                // This kind has no shouldExecute check: the incoming changed value is ignored, and
                // the constant 7 goes through updateChangedFlags before PushTrailScreen receives
                // it with the composer to do its own work.
                int trailFlags = ComposeRuntime.updateChangedFlags(7);
                CallComposables.PushTrailScreen(this.content, composer, trailFlags);
                return unit;
            case 15:
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {

                    composer.skipToGroupEnd();

                    return unit;
                } else {
                    ComposableFunctions.showActionRow(this.content, null, false, null, ComponentRegistry.mainHandler, composer, 24576, 14);
                }
                return unit;
            case 16:
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {

                    composer.skipToGroupEnd();

                    return unit;
                } else {
                    // Kinds 16 to 19 and 21 to 26 return to the action-row pattern with a
                    // PayloadCodec spec, each kind naming a different spec.
                    ComposableFunctions.showActionRow(this.content, null, false, null, PayloadCodec.signatureSpec59, composer, 24576, 14);
                }
                return unit;
            case 17:
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {

                    composer.skipToGroupEnd();

                    return unit;
                } else {
                    ComposableFunctions.showActionRow(this.content, null, false, null, PayloadCodec.signatureSpec56, composer, 24576, 14);
                }
                return unit;
            case 18:
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {

                    composer.skipToGroupEnd();

                    return unit;
                } else {
                    ComposableFunctions.showActionRow(this.content, null, false, null, PayloadCodec.signatureSpec72, composer, 24576, 14);
                }
                return unit;
            case 19:
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {

                    composer.skipToGroupEnd();

                    return unit;
                } else {
                    ComposableFunctions.showActionRow(this.content, null, false, null, PayloadCodec.signatureSpec98, composer, 24576, 14);
                }
                return unit;
            case 20:
                // Handled like kind 14: the skip check is left out, and the flags passed on come
                // from the constant 7 rather than from changed.
                int licenseFlags = ComposeRuntime.updateChangedFlags(7);
                app.util.Helpers.showLicensesDialog(this.content, composer, licenseFlags);
                return unit;
            case 21:
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {

                    composer.skipToGroupEnd();

                    return unit;
                } else {
                    ComposableFunctions.showActionRow(this.content, null, false, null, PayloadCodec.signatureSpec108, composer, 24576, 14);
                }
                return unit;
            case 22:
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {

                    composer.skipToGroupEnd();

                    return unit;
                } else {
                    ComposableFunctions.showActionRow(this.content, null, false, null, PayloadCodec.signatureSpec105, composer, 24576, 14);
                }
                return unit;
            case 23:
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {

                    composer.skipToGroupEnd();

                    return unit;
                } else {
                    ComposableFunctions.showActionRow(this.content, null, false, null, PayloadCodec.signatureSpec121, composer, 24576, 14);
                }
                return unit;
            case 24:
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {

                    composer.skipToGroupEnd();

                    return unit;
                } else {
                    ComposableFunctions.showActionRow(this.content, null, false, null, PayloadCodec.signatureSpec126, composer, 24576, 14);
                }
                return unit;
            case 25:
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {

                    composer.skipToGroupEnd();

                    return unit;
                } else {
                    ComposableFunctions.showActionRow(this.content, null, false, null, PayloadCodec.signatureSpec134, composer, 24576, 14);
                }
                return unit;
            case 26:
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {

                    composer.skipToGroupEnd();

                    return unit;
                } else {
                    ComposableFunctions.showActionRow(this.content, null, false, null, PayloadCodec.signatureSpec167, composer, 24576, 14);
                }
                return unit;
            // Reached for any kind outside 0 to 26, so an unexpected kind still draws an action
            // row instead of failing.
            default:
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {

                    composer.skipToGroupEnd();

                    return unit;
                } else {
                    ComposableFunctions.showActionRow(this.content, null, false, null, PayloadCodec.signatureSpec170, composer, 24576, 14);
                }
                return unit;
        }
    }

}
