/*
 * Platform back callback that forwards onBackInvoked to its target. Depending on kind, the target
 * is treated as a BackAction (0), a Runnable (1) or a nullable Kotlin Function0.
 */
package app.cydeno;

import android.window.OnBackInvokedCallback;

import kotlin.jvm.functions.Function0;

public final class BackCallbackRunner implements OnBackInvokedCallback {
    public final Object target;
    public final int kind;

    @Override
    public final void onBackInvoked() {
        switch (this.kind) {
            case 0:
                ((BackAction) this.target).invoke();
                break;
            case 1:
                ((Runnable) this.target).run();
                break;
            default:
                Function0 callback = (Function0) this.target;
                // A null Function0 turns the back press into a no-op instead of throwing.
                if (callback != null) {
                    callback.invoke();
                }
                break;
        }
    }

    public BackCallbackRunner(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
