/*
 * Runnable that writes its fixed boolean into the shared AppStateHolder.enabledState each time it
 * runs.
 */
package app.chat.ui3;

public final class BooleanSetter implements Runnable {
    public final boolean enabled;

    public BooleanSetter(final boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        AppStateHolder.enabledState.setValue(this.enabled);
    }
}
