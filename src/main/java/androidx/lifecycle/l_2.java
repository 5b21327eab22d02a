/*
 * Implements ClearableOwner with no members of its own.
 */
package androidx.lifecycle;

import clearable.ClearableOwner;

public final class l_2 implements ClearableOwner {
    public l_2() {
    }
}
