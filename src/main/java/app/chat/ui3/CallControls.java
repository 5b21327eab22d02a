package app.chat.ui3;

import app.call.CallState;

public interface CallControls {
    CallState getSession();

    void hangUp();

    void acceptCall();

    boolean isShowing();

    void dismiss();

    void show();

    void hide();

    void toggleMute();

    String getTitle();

    void reset();

    /** The report reasons' keys and their labels, which ChatScreenLambda 20 lists: the tree holds none (a report's reason is typed). */
    java.util.List<String> reportReasons = java.util.Collections.emptyList();
    java.util.List<Integer> reportReasonLabels = java.util.Collections.emptyList();

    /** Sets a flag kept in [state] (the composer's sending flag, k2.a_2 kind 2), as StateFlags does. */
    static void writeIsRecording(androidx.compose.runtime.MutableState state, boolean value) {
        chat.StateFlags.set(state, value);
    }

    /** CallComposables.brushFactory, under the name SelectionUpdate reads it by. */
    androidx.compose.runtime.ProvidableCompositionLocal brushFactory = CallComposables.brushFactory;
}
