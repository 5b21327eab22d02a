/*
 * Shared single instance of PayloadAction that adds no members of its own.
 */
package app.chat.ui3;

public final class EmptyPlaceholder extends PayloadAction {
   public static final EmptyPlaceholder INSTANCE = new EmptyPlaceholder();
}
