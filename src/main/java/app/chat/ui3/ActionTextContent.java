/*
 * Renders one of four text rows as a Compose lambda, choosing the composable by kind and using the
 * alias and message captured at construction. Kind 0 shows a key-value row, kind 2 a detail row,
 * any value other than 0, 1 or 2 a theme row, and kind 1 builds a single Text whose content
 * depends on alias and message. invoke takes the Composer first and the changed mask second.
 */
package app.chat.ui3;

import com.lanledor.chat.kids.R;

import androidx.compose.runtime.Composer;
import app.chat.task.ComposeRuntime;
import app.theme.ThemeRows;
import base.UnitValue;
import kotlin.jvm.functions.Function2;
import resources.Preconditions;
import widgets.ButtonKt;

public final class ActionTextContent implements Function2 {
    public final int kind;
    public final String alias;
    public final String message;

    /**
     * The two-string form always selects kind 1, the text branch.
     */
    public ActionTextContent(String str, String str2) {
        this.kind = 1;
        this.alias = str;
        this.message = str2;
    }

    public ActionTextContent(int i, int i2, String str, String str2) {
        this.kind = i2;
        this.alias = str;
        this.message = str2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            // Kinds 0, 2 and the default only unbox the changed mask, which throws if it is not a
            // Number, and pass a fixed value through updateChangedFlags instead.
            case 0:
                ((Number) obj2).intValue();
                CallComposables.showKeyValueRow(this.alias, this.message, (Composer) obj, ComposeRuntime.updateChangedFlags(1));
                return UnitValue.INSTANCE;
            case 1:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                Composer composer2 = composer;
                // When shouldExecute reports that the body can be skipped, skipToGroupEnd keeps
                // what was composed before rather than emitting the Text again.
                if (composer2.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    String str3 = this.alias;
                    String str;
                    // Empty alias shows the help text; otherwise the given message or a formatted default
                    if (str3.length() == 0) {
                        // Each branch opens its own replaceable group with a distinct key, so the
                        // slot table stays consistent when the chosen branch changes between
                        // recompositions; the message branch opens an empty group for the same
                        // reason.
                        composer2.startReplaceableGroup(-1672127757);
                        str = Preconditions.stringResource(composer2, R.string.alias_help);
                        composer2.endReplaceableGroup();
                    } else {
                        str = this.message;
                        if (str != null) {
                            composer2.startReplaceableGroup(-1672125356);
                            composer2.endReplaceableGroup();
                        } else {
                            composer2.startReplaceableGroup(-1672124130);
                            // For example, alias "Ana" with a null message gives create_found_as
                            // formatted with "Ana", while a non-null message is shown as it is.
                            str = Preconditions.stringResourceFormat(R.string.create_found_as, new Object[]{str3}, composer2);
                            composer2.endReplaceableGroup();
                        }
                    }
                    ButtonKt.Text(str, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142);
                } else {
                    composer2.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            case 2:
                ((Number) obj2).intValue();
                CallHelpers.DetailRow(this.alias, this.message, (Composer) obj, ComposeRuntime.updateChangedFlags(1));
                return UnitValue.INSTANCE;
            default:
                ((Number) obj2).intValue();
                ThemeRows.row(this.alias, this.message, (Composer) obj, ComposeRuntime.updateChangedFlags(1));
                return UnitValue.INSTANCE;
        }
    }
}
