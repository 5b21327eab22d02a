/*
 * Provides one shared EmptyScope instance, a FamilySignal subclass with no members of its own.
 */
package app.chat.ui3;

public final class EmptyScope extends FamilySignal {
    public static final EmptyScope INSTANCE = new EmptyScope();
}
