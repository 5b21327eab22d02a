/*
 * Host-only actions on a waiting peer in a room sheet. Each kind registers a PeerActionCallback
 * through the dispatcher, giving it the dispatcher's session, the call's own peer id and the
 * waiting entry's peer, then cancels the request. Kind 0 uses callback kind 2 and other kinds use
 * kind 0. Nothing happens when the sheet state has no view or its view is not the host.
 */
package app.chat.ui3;

import kotlin.jvm.functions.Function0;

public final class SheetAction implements Function0 {
    public final int kind;
    public final CallController2 sheet;
    public final WaitingInfo entry;

    public SheetAction(CallController2 sheet, WaitingInfo entry, int kind) {
        this.kind = kind;
        this.sheet = sheet;
        this.entry = entry;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                String peer = entry.getPeer();
                CallController2 sheet = this.sheet;
                sheet.getClass();
                RoomView answerRequest = sheet.getState().view;
                // A missing view is treated the same as a view that is not the host.
                if (answerRequest == null || !answerRequest.host) {
                    return u9.q_2.a;
                }
                InviteLink peerSession = sheet.peerSession;
                // Without a peer session no callback is registered and the request is not
                // cancelled.
                if (peerSession != null) {
                    ChatActions unblock = sheet.dispatcher;
                    String switchRole = peerSession.getPeerId();
                    unblock.getClass();
                    ChatSessionManager groupInfo = unblock.session;
                    // The callback kind is the only difference from the other branch, which uses
                    // 0.
                    PeerActionCallback i = new PeerActionCallback(unblock, groupInfo, switchRole, peer, 2);
                    unblock.registerKeyApi(i);
                    sheet.cancelRequest();
                }
                return u9.q_2.a;
            }
            default: {
                String peer2 = entry.getPeer();
                CallController2 sheet2 = this.sheet;
                sheet2.getClass();
                RoomView answerRequest2 = sheet2.getState().view;
                if (answerRequest2 == null || !answerRequest2.host) {
                    return u9.q_2.a;
                }
                InviteLink peerSession2 = sheet2.peerSession;
                if (peerSession2 != null) {
                    ChatActions unblock2 = sheet2.dispatcher;
                    String switchRole2 = peerSession2.getPeerId();
                    unblock2.getClass();
                    ChatSessionManager groupInfo2 = unblock2.session;
                    // This callback gets kind 0, where the first branch uses 2.
                    PeerActionCallback block = new PeerActionCallback(unblock2, groupInfo2, switchRole2, peer2, 0);
                    unblock2.registerKeyApi(block);
                    sheet2.cancelRequest();
                }
                return u9.q_2.a;
            }
        }
    }
}
