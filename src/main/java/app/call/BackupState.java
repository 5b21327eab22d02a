/*
 * Empty abstract base type; it declares no fields or methods.
 */
package app.call;

public abstract class BackupState {
}
