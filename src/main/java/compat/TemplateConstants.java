/*
 * Holds NO_FLAGS, a zero flag value assigned in the static block.
 */
package compat;

import java.util.regex.Pattern;

public abstract class TemplateConstants {
    public static final int NO_FLAGS;

    static {
        Pattern.compile("\\$\\{(.*?)\\}");
        NO_FLAGS = 0;
    }
}
