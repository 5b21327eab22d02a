/*
 * Reports whether accessibility is enabled and lets callers register or unregister listeners for
 * changes to that flag.
 */
package app.rive.semantics;

public interface AccessibilityStateProvider {
    boolean isEnabled();

    void addAccessibilityStateChangeListener(AccessibilityEnabledListener listener);

    void removeAccessibilityStateChangeListener(AccessibilityEnabledListener listener);
}
