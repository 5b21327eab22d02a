/*
 * Field-less call action offered as one shared instance.
 */
package app.call;

public final class StoppedEvent extends CallAction {
    public static final StoppedEvent INSTANCE = new StoppedEvent();
}
