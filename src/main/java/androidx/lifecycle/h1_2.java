/*
 * Declares d(), returning a g1_2.
 */
package androidx.lifecycle;

public interface h1_2 {
    g1_2 d();
}
