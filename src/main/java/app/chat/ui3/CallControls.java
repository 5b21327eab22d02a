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

    /** CallComposables.brushFactory, under the name SelectionUpdate reads it by. */
    androidx.compose.runtime.ProvidableCompositionLocal brushFactory = CallComposables.brushFactory;
}
