package app.chat.ui3;

import android.view.View;

public final class TouchFilterRestorer implements androidx.compose.runtime.DisposableEffectResult {
    public final View view;
    public final boolean filterTouches;

    public TouchFilterRestorer(View view, boolean filterTouches) {
        this.view = view;
        this.filterTouches = filterTouches;
    }

    @Override
    public final void dispose() {
        view.setFilterTouchesWhenObscured(filterTouches);
    }
}
