/*
 * Callback that receives the new accessibility enabled flag each time it changes.
 */
package app.rive.semantics;

public interface AccessibilityEnabledListener {
    void onAccessibilityEnabledChanged(boolean enabled);
}
