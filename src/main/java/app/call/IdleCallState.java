/*
 * Field-less media result offered as one shared instance.
 */
package app.call;

public final class IdleCallState extends MediaResult {
    public static final IdleCallState INSTANCE = new IdleCallState();
}
