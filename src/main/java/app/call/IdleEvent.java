package app.call;

/**
 * Field-less call action offered as one shared instance.
 */
public final class IdleEvent extends CallAction {
    public static final IdleEvent INSTANCE = new IdleEvent();
}
