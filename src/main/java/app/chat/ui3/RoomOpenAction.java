/*
 * Click action for a FamilyEmergencyView entry. It reads the entry's account when invoked and
 * submits a ChatTask2 for that account, with false, to the view model's submitTask using slot 0.
 * Both kinds do exactly this.
 */
package app.chat.ui3;

import kotlin.jvm.functions.Function0;

public final class RoomOpenAction implements Function0 {
    public final int kind;
    public final ChatSessionManager viewModel;
    public final FamilyEmergencyView entry;

    public RoomOpenAction(ChatSessionManager viewModel, FamilyEmergencyView entry, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.entry = entry;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                String account = entry.getAccount();
                ChatSessionManager viewModel = this.viewModel;
                // getClass() throws NullPointerException on a null view model before the task is
                // built.
                viewModel.getClass();
                viewModel.submitTask(0, new ChatTask2(account, false, viewModel));
                break;
            }
            default: {
                String account2 = entry.getAccount();
                ChatSessionManager viewModel2 = this.viewModel;
                viewModel2.getClass();
                viewModel2.submitTask(0, new ChatTask2(account2, false, viewModel2));
                break;
            }
        }
        return u9.q_2.a;
    }
}
