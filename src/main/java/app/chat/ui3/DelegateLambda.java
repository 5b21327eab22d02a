package app.chat.ui3;

public final class DelegateLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final MeetingUi meetingUi;
    public final CallController2 meeting;

    public DelegateLambda(MeetingUi meetingUi, CallController2 meeting, int changed, int kind) {
        this.kind = kind;
        this.meetingUi = meetingUi;
        this.meeting = meeting;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (kind) {
            case 0:
                {
                    int flags = b2.b_2.D(73);
                    MeetingComposablesKt.MeetingInfoDialog(meetingUi, meeting, composer, flags);
                    break;
                }
            default:
                {
                    int flags = b2.b_2.D(73);
                    MeetingComposablesKt.MeetingScreen(meetingUi, meeting, composer, flags);
                    break;
                }
        }
        return u9.q_2.a;
    }
}
