/*
 * Shared icon size of 48, read by FamilyTheme's edition tokens.
 */
package app.theme;

public abstract class Dimens {
    public static final float iconSize = 48;
}
