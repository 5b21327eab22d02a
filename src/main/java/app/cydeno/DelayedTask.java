/*
 * Runnable that carries an owner, an int index and a payload, and runs one of nine actions chosen
 * by kind. The actions are: deliver or park an activity result, report an intent-sender failure as
 * a result, notify an item listener of a value or payload, send a signalling message for a group
 * or peer call, install a remote video track, set a new call encryption key, or hand a value to a
 * delivery target. Depending on kind, the index is a request code, a position, a call generation
 * or a key index.
 */
package app.cydeno;

import android.content.Intent;
import android.content.IntentSender;

import java.io.Serializable;
import java.security.SecureRandom;

import org.webrtc.FrameCryptorKeyProvider;
import org.webrtc.VideoTrack;

import app.call.CallCryptor;
import app.call.CallPhase2;

import app.chat.ui3.AnswerHandler;
import app.chat.ui3.CallController2;
import app.chat.ui3.CallController3;
import app.chat.ui3.ChatActions;
import app.chat.ui3.ChatSessionManager;
import app.chat.ui3.ChatTask4;
import app.chat.ui3.InviteLink;
import app.chat.ui3.RemoteAnswerHandler;

import app.dispatch2.TaskDispatcher;

import events.ItemListener;
import events.ItemPayload;

import queue.DeliveryTarget;
import queue.PendingDelivery;

import results.CallbackEntry;

import values.ItemValue;

// Posted action; kind selects which of the actions below runs
public final class DelayedTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final int index;
    public final Object payload;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ResultRegistry registry = (ResultRegistry) this.owner;
                int requestCode = this.index;
                Serializable result = (Serializable) ((androidx.lifecycle.b_2) this.payload).L;
                // A request code with no registered key means the result is dropped without any
                // effect.
                String key = (String) registry.keysByRequestCode.get(requestCode);
                if (key != null) {
                    CallbackEntry entry = (CallbackEntry) registry.callbacksByKey.get(key);
                    TaskDispatcher callback;
                    if (entry != null) {
                        callback = entry.callback;
                    } else {
                        callback = null;
                    }

                    // With no callback registered, the result is moved from pendingResults into
                    // parsedResults under its key.
                    if (callback == null) {
                        registry.pendingResults.remove(key);
                        registry.parsedResults.put(key, result);
                    } else {
                        // The callback fires only if the key was marked as launched, and remove
                        // also clears that mark, so a second result for the key is not delivered.
                        if (registry.launchedKeys.remove(key)) {
                            callback.onResult(result);
                        }
                    }
                }
                break;
            }
            case 1: {
                ResultRegistry registry = (ResultRegistry) this.owner;
                int requestCode = this.index;
                IntentSender.SendIntentException exception = (IntentSender.SendIntentException) this.payload;
                // Turns the send failure into a result with code 0 and an intent carrying the
                // exception, delivered through the registry's normal dispatchResult path.
                registry.dispatchResult(requestCode, 0, (new Intent()).setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception));
                break;
            }
            case 2:
                ((ItemListener) this.owner).onItemValue(this.index, (ItemValue) this.payload);
                break;
            case 3:
                ((ItemListener) this.owner).onItemPayload(this.index, (ItemPayload) this.payload);
                break;
            case 4: {
                CallController3 controller = (CallController3) this.owner;
                int generation = this.index;
                String message = (String) this.payload;
                String sessionId = controller.roomId;
                // The message is sent only if the generation still matches, the call is JOINED and
                // a session ID exists; otherwise it is dropped silently.
                if (generation == controller.generation && controller.callState == CallPhase2.JOINED && sessionId != null) {
                    ChatActions client = controller.repo;
                    RemoteAnswerHandler callback = new RemoteAnswerHandler(generation, controller);
                    ChatSessionManager channel = client.session;
                    // Group sends are posted to the channel with 1 as the first argument, whereas
                    // peer sends below go through client.registerKeyApi.
                    channel.submitTask(1, new ChatTask4(client, channel, sessionId, message, callback, 6));
                }
                break;
            }
            case 5: {
                int generation = this.index;
                CallController3 controller = (CallController3) this.owner;
                VideoTrack track = (VideoTrack) this.payload;
                // Only a track from the current generation replaces remoteVideoTrack and triggers
                // onVideoTrackChanged; a stale one is ignored.
                if (generation == controller.generation) {
                    controller.setRemoteVideoTrack(track);
                    controller.publishState();
                }
                break;
            }
            case 6: {
                CallController2 controller = (CallController2) this.owner;
                int generation = this.index;
                String message = (String) this.payload;
                InviteLink peer = controller.peerSession;
                // A peer message goes out only if the generation matches, the controller is
                // connected and a peer is known.
                if (generation == controller.generation && controller.isJoined() && peer != null) {
                    ChatActions client = controller.dispatcher;
                    String peerId = peer.getPeerId();
                    AnswerHandler callback = new AnswerHandler(generation, controller, 1);
                    ChatSessionManager channel = client.session;
                    client.registerKeyApi(new ChatTask4(client, channel, peerId, message, callback, 7));
                }
                break;
            }
            case 7: {
                CallCryptor cryptor = (CallCryptor) this.owner;
                FrameCryptorKeyProvider provider = (FrameCryptorKeyProvider) this.payload;
                int keyIndex = this.index;
                // A new key is made only if the cryptor is not disposed, still uses this provider,
                // and the target index differs from the current key index.
                if (!cryptor.isClosed() && cryptor.getKeyProvider() == provider && cryptor.getKeyIndex() != keyIndex) {
                    // keyLength random bytes from SecureRandom become the shared key at keyIndex.
                    byte[] key = new byte[cryptor.getKeyLength()];
                    new SecureRandom().nextBytes(key);
                    provider.setSharedKey(keyIndex, key);
                }
                break;
            }
            default: {
                // Fallback for every kind above 7: the payload goes to delivery.target at the
                // stored position.
                PendingDelivery delivery = (PendingDelivery) this.owner;
                int position = this.index;
                Object value = this.payload;
                ((DeliveryTarget) delivery.target).deliver(position, value);
                break;
            }
        }
    }

    /**
     * Fixes kind 5, the remote video track case, where index is the call generation.
     */
    public DelayedTask(int index, CallController3 owner, VideoTrack track) {
        this.kind = 5;
        this.index = index;
        this.owner = owner;
        this.payload = track;
    }

    /**
     * General form: the caller picks kind and must pass an owner and a payload of the types that
     * kind casts to in run.
     */
    public DelayedTask(Object owner, int index, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.index = index;
        this.payload = payload;
    }

    /**
     * Fixes kind 7, the key case; here the provider comes before the index in the argument order.
     */
    public DelayedTask(CallCryptor owner, FrameCryptorKeyProvider provider, int index) {
        this.kind = 7;
        this.owner = owner;
        this.payload = provider;
        this.index = index;
    }
}
