/*
 * Function0 holding one object in $stateValue, chosen by the constructor. The two-argument
 * constructor stores a ChatSessionManager with id 0. The CallController2 constructor stores the
 * controller with id 1, and for that id invoke calls requestToSpeak on it.
 */
package app.chat.ui3;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ShutdownAction implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final Object $stateValue;

    public /* synthetic */ ShutdownAction(ChatSessionManager chatSessionManager, CallEventBase callEventBase) {
        this.$r8$classId = 0;
        this.$stateValue = chatSessionManager;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                throw null;
            default:
                ((CallController2) this.$stateValue).requestToSpeak();
                return Unit.INSTANCE;
        }
    }

    public ShutdownAction(CallController2 callController2) {
        this.$r8$classId = 1;
        this.$stateValue = callController2;
    }
}
