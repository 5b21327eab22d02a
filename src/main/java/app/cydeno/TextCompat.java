/*
 * Static wrappers around newer Android text and accessibility APIs, so callers reach them through
 * one class. They cover a listener cast, boring layout creation and measurement, and builders for
 * editor bounds and line break config.
 */
package app.cydeno;

import android.graphics.text.LineBreakConfig;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.EditorBoundsInfo;

public abstract class TextCompat {
    public static AccessibilityManager.AccessibilityServicesStateChangeListener asServicesStateListener(Object listener) {
        // Unchecked cast; a listener object of any other type fails here with ClassCastException.
        return (AccessibilityManager.AccessibilityServicesStateChangeListener) listener;
    }

    public static BoringLayout createBoringLayout(CharSequence text, TextPaint paint, int width, Layout.Alignment alignment, BoringLayout.Metrics metrics, boolean includePad, TextUtils.TruncateAt ellipsize, int ellipsizedWidth) {
        // Uses a spacing multiplier of 1 and extra spacing of 0, and passes true as the final
        // platform argument to enable fallback line spacing.
        return new BoringLayout(text, paint, width, alignment, 1.0F, 0.0F, metrics, includePad, ellipsize, ellipsizedWidth, true);
    }

    public static EditorBoundsInfo.Builder newEditorBoundsInfoBuilder() {
        return new EditorBoundsInfo.Builder();
    }

    public static LineBreakConfig.Builder newLineBreakConfigBuilder() {
        return new LineBreakConfig.Builder();
    }

    public static void applyLineBreakConfig(StaticLayout.Builder builder, LineBreakConfig config) {
        // Sets the line break config on the builder in place; the caller still builds the layout
        // afterwards.
        builder.setLineBreakConfig(config);
    }

    public static BoringLayout.Metrics measureBoring(CharSequence text, TextPaint paint, TextDirectionHeuristic heuristic) {
        // Returns metrics when the text can use a simple single-line layout, or null otherwise.
        // The null argument lets the platform allocate the metrics object, and true enables
        // fallback line spacing.
        return BoringLayout.isBoring(text, paint, heuristic, true, (BoringLayout.Metrics) null);
    }
}
