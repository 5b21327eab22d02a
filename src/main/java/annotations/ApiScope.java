/*
 * Declares ApiScope, an annotation type with no elements and no meta-annotations.
 */
package annotations;

public @interface ApiScope {
}
