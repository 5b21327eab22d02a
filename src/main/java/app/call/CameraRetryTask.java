/*
 * Delayed check run after a capture attempt. If the call is still on the same generation and no
 * frame has arrived, it tries the opposite camera once. On the next failure it reports an error
 * through the call's error callback, if one is set.
 */
package app.call;

public final class CameraRetryTask implements Runnable {
    public final int generation;
    public final CallSession2 call;
    public final boolean preferFront;

    public CameraRetryTask(int generation, CallSession2 call, boolean preferFront) {
        this.generation = generation;
        this.call = call;
        this.preferFront = preferFront;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int generation = this.generation;
        CallSession2 call = this.call;
        boolean preferFront = this.preferFront;
        if (generation == call.currentGeneration && !call.firstFrameRendered) {
            // The flag is set before restarting so that the next timeout takes the error branch
            // instead of swapping cameras forever.
            if (!call.fallbackTried) {
                call.fallbackTried = true;
                StringBuilder builder = new StringBuilder();
                builder.append("sin imagen en 4 s; se prueba la otra c\u00e1mara");
                call.logMessage(builder.toString());
                // Passes the inverse of the preferred side, so preferFront true retries with the
                // back camera.
                call.startGlCapture(!preferFront);
            } else {
                TextForwarder errorCallback = call.getOnError();
                if (errorCallback != null) {
                    errorCallback.invoke("No se pudo usar ninguna c\u00e1mara de este tel\u00e9fono.");
                }
            }
        }
    }
}
