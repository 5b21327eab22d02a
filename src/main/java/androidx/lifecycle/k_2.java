/*
 * Declares c(), returning CreationExtras.
 */
package androidx.lifecycle;

import extras.CreationExtras;

public interface k_2 {
    CreationExtras c();
}
