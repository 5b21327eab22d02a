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
}
