/*
 * Stand-in for Kotlin's Ref.ObjectRef under the shrunk name ActionLambda kind 16 (copied from
 * foundation's FocusableNode) writes its element ([s]) through; nothing in the app builds that kind.
 */
package kotlin.jvm.internal;

public final class y_2<T> {
    public T s;
}
