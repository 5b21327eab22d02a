/*
 * Fixed list of three Spanish text fragments, shared through one static field.
 */
package app.call;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ScreenShareErrors {
    public static final List keywords;

    static {
        keywords = CollectionsKt.listOf(new String[]{"fall\u00f3", "excepci\u00f3n", "pantalla compartida rechazada"});
    }
}
