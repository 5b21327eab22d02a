/*
 * Deferred task that asks a call session to try its next camera. It acts only if the session's
 * generation still equals the one captured when the task was built, so tasks left over from an
 * earlier attempt do nothing. Mode 0 also lowers the pending-resume counter and prefixes the
 * reason text, while any other mode passes the message through unchanged.
 */
package app.call;

public final class CallLogTask implements Runnable {
    public final int mode;
    public final int generation;
    public final CallSession2 call;
    public final String message;

    public CallLogTask(int generation, CallSession2 call, String message, int mode) {
        this.mode = mode;
        this.generation = generation;
        this.call = call;
        this.message = message;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0: {
                CallSession2 call = this.call;
                int generation = this.generation;
                String message = this.message;
                // The counter is decremented only on a generation match; a stale task leaves it
                // untouched.
                if (generation == call.currentGeneration) {
                    call.pendingResumes--;
                    StringBuilder reason = new StringBuilder();
                    reason.append("reanudar tras: ");
                    reason.append(message);
                    call.startNextCamera(reason.toString());
                    return;
                }
                return;
            }
            default:
                CallSession2 call = this.call;
                int generation = this.generation;
                String message = this.message;
                if (generation == call.currentGeneration) {
                    call.startNextCamera(message);
                    return;
                }
                return;
        }
    }
}
