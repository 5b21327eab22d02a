/*
 * Lifecycle owner that also exposes the back dispatcher handling its back presses.
 */
package app.cydeno;

import androidx.lifecycle.LifecycleOwner;

public interface BackPressedOwner extends LifecycleOwner {
    BackDispatcher getOnBackPressedDispatcher();
}
