/*
 * Checked IOException subtype that carries only a message.
 */
package app.call;

import java.io.IOException;

public final class SyncException extends IOException {
    public SyncException(String str) {
        super(str);
    }
}
