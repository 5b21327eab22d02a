package app.chat.ui3;

public final class EmptyPlaceholder extends CallHelpers {
   public static final EmptyPlaceholder INSTANCE = new EmptyPlaceholder();
}
