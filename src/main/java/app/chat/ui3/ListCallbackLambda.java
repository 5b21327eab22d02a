/*
 * Dispatches one of several single-argument callbacks, chosen by an index fixed at construction,
 * using two captured objects, target and source, whose types depend on that index. Most branches
 * treat the argument as a list position: they read the element at that position from source, a
 * List or ArrayList, pass it to target, and return target's result. Branches 0, 10 and 16 instead
 * take a Boolean and write to a MutableState held in source or target. Case 0 resets the state and
 * then may run target. Cases 10 and 16 replace a Set in the state with the result of v9.z_2.g0 or
 * v9.z_2.d0 applied to an account string.
 */
package app.chat.ui3;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.call.Member;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableState;

/**
 * Implements raw Function1, so the argument arrives as Object and each branch casts it; a value of
 * the wrong type for the chosen index fails with ClassCastException.
 */
public final class ListCallbackLambda implements Function1 {
    /**
     * Values 0 to 18 pick explicit branches; any other value uses the default, which indexes a
     * List and applies a Function1.
     */
    public final int caseIndex;
    /**
     * Holds a Function0, Function1, Function2, ResourceDecodeFunction, PeerView or Member,
     * depending on caseIndex.
     */
    public final Object target;
    /**
     * Holds a MutableState, List or ArrayList, depending on caseIndex. Index branches read from
     * it, and state branches write to it.
     */
    public final Object source;

    public ListCallbackLambda(int caseIndex, Object target, Object source) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.source = source;
    }

    @Override
    public final Object invoke(Object value) {
        int caseIndex = this.caseIndex;
        kotlin.Unit unit = u9.q_2.a;
        Object source = this.source;
        Object target = this.target;
        switch (caseIndex) {
            case 0:
                boolean confirmed = ((Boolean) value).booleanValue();
                ((MutableState) source).setValue(Boolean.FALSE);
                if (confirmed) {
                    ((Function0) target).invoke();
                }
                return unit;
            case 1:
                // The argument is cast to Number, so any boxed numeric value works, truncated by
                // intValue. A position outside the list throws IndexOutOfBoundsException from get.
                int intValue = ((Number) value).intValue();
                ResourceDecodeFunction getAppLabel = (ResourceDecodeFunction) target;
                return getAppLabel.invoke(((List) source).get(intValue));
            case 2:
                final int i = ((Number) value).intValue();
                ResourceDecodeFunction readFunction = (ResourceDecodeFunction) target;
                return readFunction.invoke(((List) source).get(i));
            case 3:
                final int i2 = ((Number) value).intValue();
                ResourceDecodeFunction getAppLabel2 = (ResourceDecodeFunction) target;
                return getAppLabel2.invoke(((List) source).get(i2));
            case 4:
                return ((Function1) target).invoke(((List) source).get(((Number) value).intValue()));
            case 5:
                return ((Function1) target).invoke(((ArrayList) source).get(((Number) value).intValue()));
            case 6:
                int i3 = ((Number) value).intValue();
                // The int is boxed and passed along with the element, so target receives both: for
                // example, value 2 calls target with 2 and source.get(2). Case 9 does the same
                // with an ArrayList.
                return ((Function2) target).invoke(i3, ((List) source).get(i3));
            case 7:
                final int i4 = ((Number) value).intValue();
                return ((Function1) target).invoke(((List) source).get(i4));
            case 8:
                return ((Function1) target).invoke(((List) source).get(((Number) value).intValue()));
            case 9:
                final int i5 = ((Number) value).intValue();
                return ((Function2) target).invoke(i5, ((ArrayList) source).get(i5));
            case 10:
                boolean booleanValue = ((Boolean) value).booleanValue();
                String account = ((PeerView) target).getAccount();
                MutableState mutableState = (MutableState) source;
                // Reads the current Set, passes it with the account to g0 when the flag is true or
                // to d0 when false, and stores the result through setValue. Case 16 does the same
                // using a Member's account.
                mutableState.setValue(booleanValue ? v9.z_2.g0((Set) mutableState.getValue(), account) : v9.z_2.d0((Set) mutableState.getValue(), account));
                return unit;
            case 11:
                final int i6 = ((Number) value).intValue();
                Function1 decoder = (Function1) target;
                return decoder.invoke(((List) source).get(i6));
            case 12:
                return ((Function1) target).invoke(((List) source).get(((Number) value).intValue()));
            case 13:
                return ((Function1) target).invoke(((List) source).get(((Number) value).intValue()));
            case 14:
                return ((Function1) target).invoke(((ArrayList) source).get(((Number) value).intValue()));
            case 15:
                return ((Function1) target).invoke(((ArrayList) source).get(((Number) value).intValue()));
            case 16:
                boolean booleanValue2 = ((Boolean) value).booleanValue();
                String account2 = ((Member) target).getAccount();
                MutableState mutableState2 = (MutableState) source;
                mutableState2.setValue(booleanValue2 ? v9.z_2.g0((Set) mutableState2.getValue(), account2) : v9.z_2.d0((Set) mutableState2.getValue(), account2));
                return unit;
            case 17:
                return ((Function1) target).invoke(((List) source).get(((Number) value).intValue()));
            case 18:
                final int i7 = ((Number) value).intValue();
                Function1 semanticsFunction = (Function1) target;
                return semanticsFunction.invoke(((List) source).get(i7));
            default:
                final int i8 = ((Number) value).intValue();
                return ((Function1) target).invoke(((List) source).get(i8));
        }
    }
}
