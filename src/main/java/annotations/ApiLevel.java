/*
 * Declares ApiLevel, an annotation type with no elements.
 */
package annotations;

public @interface ApiLevel {
}
