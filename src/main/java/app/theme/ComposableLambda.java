/*
 * One Function2 class stands in for five different composable calls. Each constructor records a
 * classId from 0 to 4 and stores its arguments in the shared slots first to fifth, flag and
 * number, and invoke switches on classId to cast those slots back and repeat the matching call
 * with the Composer it receives. Constructors are told apart only by their parameter types, and
 * the slot an argument lands in differs between constructors, so each constructor and its case in
 * invoke must change together.
 */
package app.theme;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.ui.window.PopupPositionProvider;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.drawscope.Stroke;
import androidx.compose.ui.state.ToggleableState;
import y1.a7_2;
import androidx.compose.material3.SliderState;
import androidx.compose.material3.CheckboxColors;
import y1.j9_2;
import y1.l0_2;
import androidx.compose.material3.IconButtonColors;
import y1.x5_2;
import z1.s_2;

/** classId escolhe qual composable e chamado de novo com os valores capturados. */
public final class ComposableLambda implements Function2 {
    /**
     * Fixed by the constructor used: 0 for the form with three strings, 1 for the ToggleableState
     * form, 2 for the Shape form, 3 for the SliderState form and 4 for the PopupPositionProvider
     * form.
     */
    public final int classId;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final boolean flag;
    /**
     * For ids 1 to 4 this holds saved changed flags; for id 0 it is a plain int argument handed to
     * chatRow.
     */
    public final int number;

    public ComposableLambda(boolean z, ToggleableState painter, Modifier modifier, CheckboxColors checkState, Stroke drawStroke, Stroke drawStroke2, int i) {
        this.classId = 1;
        this.flag = z;
        this.first = painter;
        this.second = modifier;
        this.third = checkState;
        // The two Stroke arguments go in reverse slot order, fifth then fourth; case 1 reads them
        // back the same way, so changing only one side would exchange the strokes.
        this.fifth = drawStroke;
        this.fourth = drawStroke2;
        this.number = i;
    }

    public ComposableLambda(PopupPositionProvider positionProvider, j9_2 progressState, CoroutineScope coroutineScope, boolean z, MutableState mutableState, androidx.compose.runtime.internal.ComposableLambda actionHandler, int i) {
        this.classId = 4;
        this.first = positionProvider;
        this.second = progressState;
        this.third = coroutineScope;
        this.flag = z;
        this.fifth = mutableState;
        this.fourth = actionHandler;
        this.number = i;
    }

    public ComposableLambda(String str, String str2, String str3, int i, Function0 function0, boolean z, androidx.compose.runtime.internal.ComposableLambda actionHandler, int i2) {
        this.classId = 0;
        this.first = str;
        this.second = str2;
        this.third = str3;
        this.number = i;
        this.fifth = function0;
        this.flag = z;
        this.fourth = actionHandler;
    }

    public ComposableLambda(Modifier modifier, Function0 function0, boolean z, Shape colors, IconButtonColors accountFlag, Function2 function2, int i) {
        this.classId = 2;
        this.first = modifier;
        this.fifth = function0;
        this.flag = z;
        this.second = colors;
        this.third = accountFlag;
        this.fourth = function2;
        this.number = i;
    }

    public ComposableLambda(Modifier modifier, SliderState filterState, boolean z, MutableInteractionSource flowState, androidx.compose.runtime.internal.ComposableLambda actionHandler, androidx.compose.runtime.internal.ComposableLambda actionHandler2, int i) {
        this.classId = 3;
        this.first = modifier;
        this.second = filterState;
        this.flag = z;
        this.third = flowState;
        this.fourth = actionHandler;
        this.fifth = actionHandler2;
        this.number = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The boxed int argument is unboxed and ignored; each case takes its flags from captured
        // state instead.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.classId) {
            case 0:
                String str = (String) this.first;
                String str2 = (String) this.second;
                String str3 = (String) this.third;
                Function0 action = (Function0) this.fifth;
                androidx.compose.runtime.internal.ComposableLambda actionHandler = (androidx.compose.runtime.internal.ComposableLambda) this.fourth;
                // Id 0 passes a fixed constant through updateChangedFlags rather than number,
                // because number is a data argument of chatRow here; the other ids set bit 0 of
                // number, e.g. number 6 becomes 7 before updateChangedFlags.
                int lowBits2 = RecomposeScopeImplKt.updateChangedFlags(1572865);
                int i = this.number;
                // action comes from fifth and actionHandler from fourth, matching where the id-0
                // constructor stored them.
                components.ChatComponents.chatRow(str, str2, str3, i, action, this.flag, actionHandler, composer, lowBits2);
                break;
            case 1:
                boolean z = this.flag;
                ToggleableState painter = (ToggleableState) this.first;
                Modifier modifier = (Modifier) this.second;
                CheckboxColors checkState = (CheckboxColors) this.third;
                Stroke drawStroke = (Stroke) this.fifth;
                Stroke drawStroke2 = (Stroke) this.fourth;
                int lowBits3 = RecomposeScopeImplKt.updateChangedFlags(this.number | 1);
                l0_2.b(z, painter, modifier, checkState, drawStroke, drawStroke2, composer, lowBits3);
                break;
            case 2:
                Modifier modifier2 = (Modifier) this.first;
                Function0 function0 = (Function0) this.fifth;
                boolean z2 = this.flag;
                Shape colors = (Shape) this.second;
                IconButtonColors accountFlag = (IconButtonColors) this.third;
                Function2 function2 = (Function2) this.fourth;
                int lowBits = RecomposeScopeImplKt.updateChangedFlags(this.number | 1);
                x5_2.f(modifier2, function0, z2, colors, accountFlag, function2, composer, lowBits);
                break;
            case 3:
                Modifier maxWidth = (Modifier) this.first;
                SliderState filterState = (SliderState) this.second;
                MutableInteractionSource flowState = (MutableInteractionSource) this.third;
                androidx.compose.runtime.internal.ComposableLambda handler = (androidx.compose.runtime.internal.ComposableLambda) this.fourth;
                androidx.compose.runtime.internal.ComposableLambda action2 = (androidx.compose.runtime.internal.ComposableLambda) this.fifth;
                int lowBits4 = RecomposeScopeImplKt.updateChangedFlags(this.number | 1);
                a7_2.d(maxWidth, filterState, this.flag, flowState, handler, action2, composer, lowBits4);
                break;
            // Since constructors set only ids 0 to 4, this branch serves id 4, reading back the
            // slots its constructor filled.
            default:
                s_2.d(
                        (PopupPositionProvider) this.first,
                        (j9_2) this.second,
                        (CoroutineScope) this.third,
                        this.flag,
                        (MutableState) this.fifth,
                        (androidx.compose.runtime.internal.ComposableLambda) this.fourth,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.number | 1)
                );
                break;
        }
        // Every branch falls through to here, so invoke yields Unit whichever id ran.
        return Unit.INSTANCE;
    }
}
