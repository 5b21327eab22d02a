package app.call;

/**
 * Declares a single operation that takes no arguments and returns nothing.
 */
public interface Action {
    void execute();
}
