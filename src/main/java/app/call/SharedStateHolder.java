package app.call;

import a.ButtonComposables;
import app.theme.ThemeDefaultsProvider;
import u9.SharedState;

public abstract class SharedStateHolder {
    public static final SharedState sharedState;

    static {
        sharedState = ButtonComposables.stateOf(new ThemeDefaultsProvider(7));
    }
}
