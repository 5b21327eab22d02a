package app.call;

import java.security.SecureRandom;

import app.chat.ui3.HashPatterns;

public abstract class RandomStrings {
    public static final SecureRandom random = new SecureRandom();

    public static String newRandomString() {
        byte[] data = new byte[16];
        random.nextBytes(data);
        return HashPatterns.INSTANCE.toHex(data);
    }
}
