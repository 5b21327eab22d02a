/*
 * Holds the URL and callbacks for a streaming HTTPS reader and starts a single background daemon
 * thread for it, whose work is done by a RunnableTask given this object.
 */
package app.chat.ui3;

import javax.net.ssl.HttpsURLConnection;

public final class StreamReader {

    public final String url;

    public final SessionAction onOpen;

    public final SessionAction onMessage;

    public final ChatEventHandler options;

    public final SessionAction onFailure;

    public Thread readerThread;

    public volatile boolean started;

    public volatile HttpsURLConnection connection;

    public StreamReader(String url, SessionAction onOpen, SessionAction onMessage, ChatEventHandler options, SessionAction onFailure) {
        this.url = url;
        this.onOpen = onOpen;
        this.onMessage = onMessage;
        this.options = options;
        this.onFailure = onFailure;
    }

    // Starts the background reader thread only once.
    public final synchronized void startStream() {
        if (this.started) {
            return;
        }
        // The flag is set before the thread is built, so under the lock a second caller always
        // sees it and returns; if creating or starting the thread throws, the flag stays set.
        this.started = true;
        Thread thread = new Thread(new RunnableTask(11, this), "maplewire-stream");
        thread.setDaemon(true);
        thread.start();
        this.readerThread = thread;
    }
}
