/* Kotlin's Unit under the name another rewriter's Java classes read it by (ActionTextContent). */
package base;

public final class UnitValue {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private UnitValue() {
    }
}
