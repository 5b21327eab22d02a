package c1;

import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.ui.Modifier;

/** Makes the weight element that RowScope.weight and ColumnScope.weight add (published API). */
final class Weights {
    private Weights() {
    }

    static Modifier element(float weight, boolean fill) {
        return new LayoutWeightElement(weight, fill);
    }
}
