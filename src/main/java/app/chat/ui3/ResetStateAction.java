/*
 * Function0 that asks the ChatSessionManager to run a DeferredAction2 for the captured id and org,
 * then sets the captured MutableState to false. Both class-id branches perform the same steps. The
 * org id is read when invoke runs, not at construction, so it reflects the Org's value at that
 * moment.
 */
package app.chat.ui3;

import kotlin.jvm.functions.Function0;

import app.call.Org;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;

public final class ResetStateAction implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ MutableState $$delegate_0;
    public final /* synthetic */ int $id;
    public final /* synthetic */ Org $org;
    public final /* synthetic */ ChatSessionManager this$0;

    public /* synthetic */ ResetStateAction(ChatSessionManager chatSessionManager, Org orgInfo, int i10, MutableState mutableState, int i11) {
        this.$r8$classId = i11;
        this.this$0 = chatSessionManager;
        this.$org = orgInfo;
        this.$id = i10;
        this.$$delegate_0 = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                String orgId = this.$org.getOrgId();
                ChatSessionManager chatSessionManager = this.this$0;
                DeferredAction2 deferredAction2 = new DeferredAction2(this.$id, chatSessionManager, orgId, 0);
                // getClass throws NullPointerException when the manager is null, before anything
                // is submitted.
                chatSessionManager.getClass();
                // The state becomes false once submitTask returns; whether the task has finished
                // by then depends on submitTask.
                chatSessionManager.submitTask(1, deferredAction2);
                this.$$delegate_0.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                String orgId2 = this.$org.getOrgId();
                ChatSessionManager chatSessionManager2 = this.this$0;
                DeferredAction2 deferredAction22 = new DeferredAction2(this.$id, chatSessionManager2, orgId2, 0);
                chatSessionManager2.getClass();
                chatSessionManager2.submitTask(1, deferredAction22);
                this.$$delegate_0.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
