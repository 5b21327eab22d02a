/*
 * Builds a random string from 16 bytes of SecureRandom output, joined without a separator through
 * the given element formatter.
 */
package app.call;

import java.security.SecureRandom;

import v9.ByteArrays;

public abstract class RandomStrings {
    public static final SecureRandom random = new SecureRandom();

    public static String newRandomString() {
        byte[] data = new byte[16];
        random.nextBytes(data);
        return ByteArrays.joinToString(data, "", new ResponseParser(24), 30);
    }
}
