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
                String orgId = this.account.orgId;
                ChatSessionManager manager = this.viewModel;
                manager.performConnectionRequest(1, new ConnectionRequestTask(manager, true, orgId));
                break;
            }
            default: {
                String orgId = this.account.orgId;
                ChatSessionManager manager = this.viewModel;
                manager.performConnectionRequest(1, new ConnectionRequestTask(manager, false, orgId));
                break;
            }
        }
        return u9.q_2.a;
    }
}
