/*
 * Lifecycle observer holding two objects whose meaning depends on kind. Kind 0 attaches a back
 * invoker for the host activity to the dispatcher on creation and reapplies the dispatcher's
 * enabled flag. Any other kind hides the permission dialog on resume, but only when no permission
 * is pending.
 */
package app.cydeno;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.chat.ui3.AppPermission;
import app.chat.ui3.CallComposables;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

public final class ObserverAction implements LifecycleEventObserver {
    public final Object first;
    public final Object second;
    public final int kind;

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (this.kind) {
            case 0:
                androidx.activity.OnBackPressedDispatcher dispatcher = (androidx.activity.OnBackPressedDispatcher) this.first;
                android.app.Activity activity = (android.app.Activity) this.second;
                if (event == Lifecycle.Event.ON_CREATE) {
                    // Sets the invoker, then reapplies the dispatcher's enabled flag, so an enabled
                    // value chosen before creation reaches the new invoker.
                    dispatcher.setOnBackInvokedDispatcher(activity.getOnBackInvokedDispatcher());
                }
                break;
            default:
                State permissionState = (MutableState) this.first;
                MutableState dialogState = (MutableState) this.second;
                // The dialog is closed only when the permission state value is null; a non-null
                // value leaves the dialog unchanged.
                if (event == Lifecycle.Event.ON_RESUME && (AppPermission) permissionState.getValue() == null) {
                    CallComposables.setShown(dialogState, false);
                }
                break;
        }
    }

    public ObserverAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
