/*
 * Adapts a Kotlin no-argument function to KeyguardManager's dismiss callback, running it only when
 * the dismissal succeeds.
 */
package app.chat.ui3;

import android.app.KeyguardManager;

import kotlin.jvm.functions.Function0;

public final class KeyguardDismissHandler extends KeyguardManager.KeyguardDismissCallback {
    public final Function0 action;

    public KeyguardDismissHandler(Function0 action) {
        super();
        this.action = action;
    }

    @Override
    public final void onDismissSucceeded() {
        this.action.invoke();
    }
}
