/*
 * Error result exposing two shared instances, both built with code 11.
 */
package app.call;

public final class ErrorState extends ApiResult {
    public static final ErrorState primary;
    public static final ErrorState secondary;

    static {
        primary = new ErrorState(11);
        // This is a separate object from primary, even though it carries the same code.
        secondary = new ErrorState(11);
    }

    public ErrorState(int code) {
        super(code);
    }
}
