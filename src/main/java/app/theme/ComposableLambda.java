package app.theme;

import app.flow.l_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.chat.task.l1_2;
import j2.f_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import n4.y_2;
import u2.o0_2;
import w2.h;
import w3.a_2;
import y1.a7_2;
import y1.c7_2;
import y1.h0_2;
import y1.j9_2;
import y1.l0_2;
import y1.q3_2;
import y1.x5_2;
import z1.s_2;

/** classId escolhe qual composable e chamado de novo com os valores capturados. */
public final class ComposableLambda implements Function2 {
    public final int classId;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final boolean flag;
    public final int number;

    public ComposableLambda(boolean z, a_2 painter, Modifier modifier, h0_2 checkState, h drawStroke, h drawStroke2, int i) {
        this.classId = 1;
        this.flag = z;
        this.first = painter;
        this.second = modifier;
        this.third = checkState;
        this.fifth = drawStroke;
        this.fourth = drawStroke2;
        this.number = i;
    }

    public ComposableLambda(y_2 positionProvider, j9_2 progressState, CoroutineScope coroutineScope, boolean z, l1_2 mutableState, f_2 actionHandler, int i) {
        this.classId = 4;
        this.first = positionProvider;
        this.second = progressState;
        this.third = coroutineScope;
        this.flag = z;
        this.fifth = mutableState;
        this.fourth = actionHandler;
        this.number = i;
    }

    public ComposableLambda(String str, String str2, String str3, int i, Function0 function0, boolean z, f_2 actionHandler, int i2) {
        this.classId = 0;
        this.first = str;
        this.second = str2;
        this.third = str3;
        this.number = i;
        this.fifth = function0;
        this.flag = z;
        this.fourth = actionHandler;
    }

    public ComposableLambda(Modifier modifier, Function0 function0, boolean z, o0_2 colors, q3_2 accountFlag, Function2 function2, int i) {
        this.classId = 2;
        this.first = modifier;
        this.fifth = function0;
        this.flag = z;
        this.second = colors;
        this.third = accountFlag;
        this.fourth = function2;
        this.number = i;
    }

    public ComposableLambda(Modifier modifier, c7_2 filterState, boolean z, l_2 flowState, f_2 actionHandler, f_2 actionHandler2, int i) {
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
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.classId) {
            case 0:
                String str = (String) this.first;
                String str2 = (String) this.second;
                String str3 = (String) this.third;
                Function0 action = (Function0) this.fifth;
                f_2 actionHandler = (f_2) this.fourth;
                int lowBits2 = RecomposeScopeImplKt.updateChangedFlags(1572865);
                int i = this.number;
                ComposableFunctions.render(str, str2, str3, i, action, this.flag, actionHandler, composer, lowBits2);
                break;
            case 1:
                boolean z = this.flag;
                a_2 painter = (a_2) this.first;
                Modifier modifier = (Modifier) this.second;
                h0_2 checkState = (h0_2) this.third;
                h drawStroke = (h) this.fifth;
                h drawStroke2 = (h) this.fourth;
                int lowBits3 = RecomposeScopeImplKt.updateChangedFlags(this.number | 1);
                l0_2.b(z, painter, modifier, checkState, drawStroke, drawStroke2, composer, lowBits3);
                break;
            case 2:
                Modifier modifier2 = (Modifier) this.first;
                Function0 function0 = (Function0) this.fifth;
                boolean z2 = this.flag;
                o0_2 colors = (o0_2) this.second;
                q3_2 accountFlag = (q3_2) this.third;
                Function2 function2 = (Function2) this.fourth;
                int lowBits = RecomposeScopeImplKt.updateChangedFlags(this.number | 1);
                x5_2.f(modifier2, function0, z2, colors, accountFlag, function2, composer, lowBits);
                break;
            case 3:
                Modifier maxWidth = (Modifier) this.first;
                c7_2 filterState = (c7_2) this.second;
                l_2 flowState = (l_2) this.third;
                f_2 handler = (f_2) this.fourth;
                f_2 action2 = (f_2) this.fifth;
                int lowBits4 = RecomposeScopeImplKt.updateChangedFlags(this.number | 1);
                a7_2.d(maxWidth, filterState, this.flag, flowState, handler, action2, composer, lowBits4);
                break;
            default:
                s_2.d(
                        (y_2) this.first,
                        (j9_2) this.second,
                        (CoroutineScope) this.third,
                        this.flag,
                        (l1_2) this.fifth,
                        (f_2) this.fourth,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.number | 1)
                );
                break;
        }
        return Unit.INSTANCE;
    }
}
