package app.chat.ui3;

public final class EmptyScope extends ChatMemberLoader {
    public static final EmptyScope INSTANCE = new EmptyScope();
}
