/*
 * Function1 that, on each call, passes the captured queue, task, manager and user id to
 * ChatSessionManager.sendAttachmentQueue and returns Unit. The Boolean argument is unboxed before
 * the switch, so a null or non-Boolean argument throws before anything is sent. The argument's
 * value does not affect the call, and every class id takes the same path.
 */
package app.chat.ui3;

import java.util.ArrayDeque;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class QueueCallback implements Function1 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ ArrayDeque queue;
    public final /* synthetic */ AccountTask staticTaskId;
    public final /* synthetic */ String userId;
    public final /* synthetic */ ChatSessionManager this$0;

    public /* synthetic */ QueueCallback(ArrayDeque arrayDeque, AccountTask accountTask, ChatSessionManager chatSessionManager, String str, int i10) {
        this.$r8$classId = i10;
        this.queue = arrayDeque;
        this.staticTaskId = accountTask;
        this.this$0 = chatSessionManager;
        this.userId = str;
    }

    @Override // lambda.Function1
    public final Object invoke(Object obj) {
        int i10 = this.$r8$classId;
        boolean booleanValue = ((Boolean) obj).booleanValue();
        switch (i10) {
            case 0:
                ChatSessionManager.sendAttachmentQueue(this.queue, this.staticTaskId, this.this$0, this.userId);
                break;
            default:
                ChatSessionManager.sendAttachmentQueue(this.queue, this.staticTaskId, this.this$0, this.userId);
                break;
        }
        return Unit.INSTANCE;
    }
}
