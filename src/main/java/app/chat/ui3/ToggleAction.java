/*
 * No-argument action that ends a voice recording through CallComposables.stopRecording. It passes
 * the captured recorder, session, view state and three mutable states. Variant 0 passes false as
 * the final argument, every other variant passes true, and Unit is returned.
 */
package app.chat.ui3;

import app.call.VoiceRecorder;

import androidx.compose.runtime.MutableState;

import app.lang.UnitValue;

import kotlin.jvm.functions.Function0;

public final class ToggleAction implements Function0 {
    public final int variant;
    public final VoiceRecorder recorder;
    public final ChatSessionManager session;
    public final ChatViewState viewState;
    /**
     * The three states reach stopRecording in constructor order, so swapping them at construction
     * swaps their roles there.
     */
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;

    public ToggleAction(final VoiceRecorder recorder, final ChatSessionManager session, final ChatViewState viewState, final MutableState firstState, final MutableState secondState, final MutableState thirdState, final int variant) {
        this.variant = variant;
        this.recorder = recorder;
        this.session = session;
        this.viewState = viewState;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
    }

    @Override
    public final Object invoke() {
        // thirdState is read into a local once before the switch. Both branches use that same
        // value, so this only shortens the calls.
        final MutableState thirdState = this.thirdState;
        switch (this.variant) {
            case 0:
                CallComposables.stopRecording(this.recorder, this.session, this.viewState, this.firstState, this.secondState, thirdState, false);
                break;
            default:
                CallComposables.stopRecording(this.recorder, this.session, this.viewState, this.firstState, this.secondState, thirdState, true);
                break;
        }
        return UnitValue.INSTANCE;
    }
}
