/*
 * Mutable holder for a ViewModelStore reference, which stays null until something assigns it.
 */
package app.cydeno;

import androidx.lifecycle.ViewModelStore;

public final class ViewModelStoreHolder {
    public ViewModelStore store;
}
