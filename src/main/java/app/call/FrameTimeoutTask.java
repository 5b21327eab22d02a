/*
 * Deferred task that moves a call session on to its next camera, but only while the captured
 * generation is still current. Mode 0 fires only if no frame has been rendered and reports a
 * four-second timeout. Any other mode reports an exception whether or not frames have arrived.
 */
package app.call;

public final class FrameTimeoutTask implements Runnable {
    public final int mode;
    public final int generation;
    public final CallSession2 call;

    public FrameTimeoutTask(int generation, CallSession2 call, int mode) {
        this.mode = mode;
        this.generation = generation;
        this.call = call;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0: {
                CallSession2 call = this.call;
                int generation = this.generation;
                // The frame check makes a late timeout do nothing once the current camera has
                // delivered a picture.
                if (generation == call.currentGeneration && !call.firstFrameRendered) {
                    StringBuilder reason = new StringBuilder();
                    reason.append("sin imagen en 4 s");
                    call.startNextCamera(reason.toString());
                    return;
                }
                return;
            }
            default:
                CallSession2 call = this.call;
                int generation = this.generation;
                if (generation == call.currentGeneration) {
                    call.startNextCamera("excepci\u00f3n");
                    return;
                }
                return;
        }
    }
}
