package app.call;

import java.util.List;

import java.util.Arrays;

public abstract class ScreenShareErrors {
    public static final List keywords;

    static {
        keywords = Arrays.asList(new String[]{"fall\u00f3", "excepci\u00f3n", "pantalla compartida rechazada"});
    }
}
