/*
 * Code-point tests chosen by kind. Kind 0 is true for every code point except 65039. Kind 1 is
 * true for control characters and undefined code points.
 */
package app.chat.ui3;

import java.util.function.IntPredicate;

public final class CharPredicate implements IntPredicate {
    public final int kind;

    public CharPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(int chars) {
        switch (kind) {
            case 0:
                return chars != 65039;
            case 1:
                return Character.isISOControl(chars) || !Character.isDefined(chars);
            default:
                // This is true for defined code points that are neither letters, digits,
                // whitespace nor controls. For example, '!' (33) passes and 'a' (97) does not.
                return !Character.isLetterOrDigit(chars) && !Character.isWhitespace(chars) && !Character.isISOControl(chars) && Character.isDefined(chars);
        }
    }
}
