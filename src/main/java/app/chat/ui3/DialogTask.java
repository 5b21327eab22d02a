/*
 * Delayed tasks for a room call, each tagged with the generation that was current when it was
 * created. A task acts only if dialog.generation still equals that index, so tasks from an earlier
 * call do nothing once the generation moves on. Kind 0 hangs up. Other kinds, if the call is still
 * joined, register a CallAction kind 1 for the peer and end the call with the lc_se_corto text.
 */
package app.chat.ui3;

import android.content.Context;

import com.lanledor.chat.kids.R;

import java.util.Arrays;

public final class DialogTask implements Runnable {
    public final int kind;
    public final int index;
    public final CallController2 dialog;

    public DialogTask(int index, CallController2 dialog, int kind) {
        this.kind = kind;
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // For example, a task created with index 3 that runs after the generation becomes
                // 4 has no effect.
                if (index == dialog.generation) {
                    dialog.hangUp();
                }
                break;
            default:
                int update = index;
                CallController2 defaultMessage = dialog;
                if (update == defaultMessage.generation && defaultMessage.isJoined()) {
                    InviteLink groupName = defaultMessage.peerSession;
                    // Without a peer session no action is registered, but the call still ends.
                    if (groupName != null) {
                        ChatActions switchRole = defaultMessage.dispatcher;
                        String unblock = groupName.getPeerId();
                        ChatSessionManager groupInfo = switchRole.session;
                        CallAction i = new CallAction(switchRole, groupInfo, unblock, 1);
                        switchRole.registerKeyApi(i);
                    }
                    Object[] recordPending = new Object[0];
                    Context context = AppText.appContext;
                    String string = AppText.getString(R.string.lc_se_corto, Arrays.copyOf(recordPending, 0));
                    defaultMessage.endCall(string);
                }
                break;
        }
    }
}
