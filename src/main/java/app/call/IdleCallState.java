package app.call;

public final class IdleCallState extends CallState {
    public static final IdleCallState INSTANCE = new IdleCallState();
}
