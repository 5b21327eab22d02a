package app.rive;

import androidx.camera.core.SurfaceRequest;

import app.solterio.ChatSession;

/** A call handed to another thread, by kind: 12 gives the preview's surface provider its request. */
public final class DeferredCall implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DeferredCall(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        ((ChatSession) target).onSurfaceRequested((SurfaceRequest) argument);
    }
}
