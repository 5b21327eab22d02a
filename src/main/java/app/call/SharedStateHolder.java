package app.call;

import app.theme.ThemeDefaultsProvider;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.Regex;

/** The answer that lists the mandatory versions: {"mandatory":[version codes]} (ThemeDefaultsProvider 7). */
public abstract class SharedStateHolder {
    public static final Lazy<Regex> sharedState;

    static {
        sharedState = LazyKt.lazy(new ThemeDefaultsProvider(7));
    }
}
