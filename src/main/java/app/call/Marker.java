/*
 * Empty interface with no methods; implementing types only gain the type itself.
 */
package app.call;

public interface Marker {
}
