/*
 * Abstract base giving each subtype a label. Catalogue uses its note's key, and GuardianNote uses
 * "g" followed by the hexadecimal hash of its text. Any other subtype throws
 * NoWhenBranchMatchedException.
 */
package app.chat.ui3;

public abstract class Identifier {
    public final String getLabel() {
        if (this instanceof Catalogue) {
            return ((Catalogue) this).getNote().getKey();
        } else if (!(this instanceof GuardianNote)) {
            throw new kotlin.NoWhenBranchMatchedException();
        } else {
            int label = ((GuardianNote) this).getText().hashCode();
            kotlin.text.CharsKt.checkRadix(16);
            // The hash is masked to an unsigned value, so a negative hash gives no minus sign; for
            // example, -1 gives "gffffffff".
            return "g".concat(Long.toString(label & 0xffffffffL, 16));
        }
    }
}
