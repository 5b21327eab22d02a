/*
 * No-argument callback that builds a ChatTask2 for the captured organization's id and hands it to
 * ChatSessionManager.submitTask with 1 as the first argument. Variant 0 builds the task with true
 * and any other variant with false. The org id is read from the Org each time the callback runs,
 * not at construction.
 */
package app.chat.ui3;

import kotlin.jvm.functions.Function0;

public final class ToggleRequestAction implements Function0 {
    public final int variant;
    public final ChatSessionManager viewModel;
    public final app.call.Org account;

    public ToggleRequestAction(ChatSessionManager chatSessionManager, app.call.Org orgInfo, int i) {
        this.variant = i;
        this.viewModel = chatSessionManager;
        this.account = orgInfo;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                String orgId = this.account.getOrgId();
                ChatSessionManager manager = this.viewModel;
                manager.submitTask(1, new ChatTask2(manager, true, orgId));
                break;
            }
            default: {
                String orgId = this.account.getOrgId();
                ChatSessionManager manager = this.viewModel;
                manager.submitTask(1, new ChatTask2(manager, false, orgId));
                break;
            }
        }
        return u9.q_2.a;
    }
}
