package app.call;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.Regex;

/** The answer that lists the mandatory versions: {"mandatory":[version codes]}. */
public abstract class SharedStateHolder {
    public static final Lazy<Regex> sharedState;

    static {
        sharedState = LazyKt.lazy(() -> new Regex("\\{\"mandatory\":\\[(([1-9][0-9]{0,8})(,[1-9][0-9]{0,8}){0,15})?\\]\\}\\n?"));
    }
}
