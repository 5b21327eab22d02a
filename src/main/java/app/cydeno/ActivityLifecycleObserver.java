/*
 * Lifecycle observer for a HostActivity, where kind picks the behaviour. Kind 0 cancels pending
 * input events on the decor view when the activity stops. Any other kind tears down on destroy: it
 * drops the context helper's context, clears every view model unless the activity is only changing
 * configuration, and unhooks the draw reporter from the decor view.
 */
package app.cydeno;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import java.util.Collection;
import java.util.LinkedHashMap;

public final class ActivityLifecycleObserver implements LifecycleEventObserver {
    public final HostActivity owner;
    public final int kind;

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        int n = this.kind;
        if (n != 0) {
            HostActivity activity = this.owner;
            if (event == Lifecycle.Event.ON_DESTROY) {
                activity.contextHelper.context = null;
                // During a configuration change the activity is recreated, so its view models are
                // kept for the new instance rather than cleared.
                if (!activity.isChangingConfigurations()) {
                    LinkedHashMap viewModels = activity.getViewModelStore().map;
                    for (ViewModel viewModel : (Collection<ViewModel>) viewModels.values()) {
                        viewModel.clear();
                    }

                    // The map is emptied after each model is cleared, so the store no longer holds
                    // any cleared model.
                    viewModels.clear();
                }

                DrawReporter reporter = activity.drawReporter;
                Activity reporterActivity = reporter.activity;
                // The reporter is both a posted Runnable and a draw listener on the decor view, so
                // both registrations are removed.
                reporterActivity.getWindow().getDecorView().removeCallbacks(reporter);
                reporterActivity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(reporter);
            }
        } else {
            if (event == Lifecycle.Event.ON_STOP) {
                Activity activity = this.owner;
                Window window = activity.getWindow();
                // peekDecorView returns null instead of creating a decor view, so nothing is built
                // just to cancel input.
                if (window != null) {
                    View decorView = window.peekDecorView();
                    if (decorView != null) {
                        decorView.cancelPendingInputEvents();
                    }
                }
            }
        }
    }

    public ActivityLifecycleObserver(HostActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
