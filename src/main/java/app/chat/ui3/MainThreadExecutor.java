/*
 * Runs a captured action only while the chat session manager still holds the same AccountSession
 * and is in the MAIN phase. Whether the action ran, was skipped or threw, it then decrements the
 * manager's callCounter and publishes state when that count reaches zero or when this call's index
 * is the last index of the id list.
 */
package app.chat.ui3;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import lists.ListBuilder;

public final class MainThreadExecutor implements Function0 {

    public final AccountSession $block;
    public final Function0 $call;
    public final ChatSessionManager $chatViewModel;
    public final int $totalCalls;
    public final List $chatIds;

    public MainThreadExecutor(ChatSessionManager chatSessionManager, AccountSession chatSession, Function0 function0, int i, List list) {
        this.$chatViewModel = chatSessionManager;
        this.$block = chatSession;
        this.$call = function0;
        this.$totalCalls = i;
        this.$chatIds = list;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChatSessionManager chatVM = this.$chatViewModel;
        AccountSession block = this.$block;
        Function0 action = this.$call;
        int total = this.$totalCalls;
        List ids = this.$chatIds;
        try {
            // This is a reference comparison, so a replaced session skips the action even if it
            // holds equal data.
            if (chatVM.getSession() == block && chatVM.getConnectionState() == AppPhase.MAIN) {
                action.invoke();
            }
            return Unit.INSTANCE;
        } finally {
            // decrementAndGet is the left operand, so it runs on every invoke; e.g. total 4 with a
            // five-element ids list publishes even while the counter is above zero.
            if (chatVM.callCounter.decrementAndGet() == 0 || total == ListBuilder.lastIndex(ids)) {
                chatVM.publishStateTimed();
            }
        }
    }
}
