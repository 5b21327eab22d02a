/*
 * Holds two final strings, set once by the constructor and never changed afterward.
 */
package app.chat.ui3;

public final class StringPair {

    public final String a;
    public final String b;

    public StringPair(String str, String str2) {
        this.a = str;
        this.b = str2;
    }
}
