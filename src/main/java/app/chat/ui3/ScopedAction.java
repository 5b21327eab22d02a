/*
 * Zero-argument callback that hands one task to a ChatSessionManager through submitTask, with kind
 * choosing the task type, its numeric code and the first submitTask argument. Each call builds a
 * new task around the same manager, so repeated calls submit separate task objects.
 */
package app.chat.ui3;

import kotlin.jvm.functions.Function0;
import u9.q_2;

public final class ScopedAction implements Function0 {

    public final int kind;

    public final ChatSessionManager callController;


    public ScopedAction(int kind, ChatSessionManager chatSessionManager) {
        this.kind = kind;
        this.callController = chatSessionManager;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;

        kotlin.Unit unit = q_2.a;

        ChatSessionManager controller = this.callController;

        switch (kind) {
            case 0:
                // Kinds 0 and 1 submit identical work, as do kind 8 and the fallback.
                controller.submitTask(1, new FamilyActionTask(19, controller));
                return unit;
            case 1:
                controller.submitTask(1, new FamilyActionTask(19, controller));
                return unit;
            case 2:
                // Kind 2 is the only one that passes 0 as the first submitTask argument; all
                // others pass 1.
                controller.submitTask(0, new FamilyActionTask(12, controller));
                return unit;
            case 3:
                controller.submitTask(1, new ChatEngineTask(6, controller));
                return unit;
            case 4:
                controller.submitTask(1, new PhotoUpdateTask(null, controller));
                return unit;
            case 5:
                controller.submitTask(1, new FamilyActionTask(18, controller));
                return unit;
            case 6:
                long[] retryDelays = ChatSessionManager.retryDelaysMs;
                // This task is built from the manager, a false flag and the value 1 rather than
                // from a numeric code and the manager.
                controller.submitTask(1, new UpdateCheckTask(controller, false, 1));
                return unit;
            case 7:
                controller.submitTask(1, new FamilyActionTask(16, controller));
                return unit;
            case 8:
                controller.submitTask(1, new FamilyActionTask(21, controller));
                return unit;
            default:
                controller.submitTask(1, new FamilyActionTask(21, controller));
                return unit;
        }

    }
}
