package app.call;

import java.util.List;

import b0.ListBuilder;

public abstract class ScreenShareErrors {
    public static final List keywords;

    static {
        keywords = ListBuilder.listOf(new String[]{"fall\u00f3", "excepci\u00f3n", "pantalla compartida rechazada"});
    }
}
