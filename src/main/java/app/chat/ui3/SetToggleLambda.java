package app.chat.ui3;

import app.call.Member;

import java.util.Set;

import kotlin.jvm.functions.Function0;

public final class SetToggleLambda implements Function0 {
    // 0 toggles the member id in the set, any other kind stores the member itself
    public final int kind;
    public final Member member;
    public final androidx.compose.runtime.MutableState state;

    public SetToggleLambda(Member member, androidx.compose.runtime.MutableState state, int kind) {
        this.kind = kind;
        this.member = member;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    androidx.compose.runtime.MutableState state = this.state;
                    Set value = (Set) state.getValue();
                    String id = member.getAccount();
                    state.setValue(value.contains(id) ? v9.z_2.d0((Set) state.getValue(), id)
                            : v9.z_2.g0((Set) state.getValue(), id));
                    return u9.q_2.a;
                }
            default:
                state.setValue(member);
                return u9.q_2.a;
        }
    }
}
