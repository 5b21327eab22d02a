package c1;

import androidx.compose.foundation.layout.HorizontalAlignElement;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

/**
 * Makes the weight element that RowScope.weight and ColumnScope.weight add, and the alignment element
 * of ColumnScope.align (published API).
 */
final class Weights {
    private Weights() {
    }

    static Modifier element(float weight, boolean fill) {
        return new LayoutWeightElement(weight, fill);
    }

    static Modifier horizontalAlign(Alignment.Horizontal alignment) {
        return new HorizontalAlignElement(alignment);
    }
}
