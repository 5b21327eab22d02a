/* Stand-in for the shrunk name of Kotlin's Ref.ObjectRef, which RecomposerEvent kind 15 (foundation's link styles, copied) builds; nothing in the app builds that kind. */
package kotlin.jvm.internal;

public final class u_2 {
    public Object element;
}
