/*
 * Interface of one method receiving an Object.
 */
package androidx.lifecycle;

public interface g0_2 {
    void f(Object obj);
}
