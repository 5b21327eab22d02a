/*
 * Checked IOException subtype that carries only a message.
 */
package app.call;

import java.io.IOException;

public final class DataException extends IOException {
    public DataException(String str) {
        super(str);
    }
}
