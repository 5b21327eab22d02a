/*
 * Composable content lambda with three variants, each set by one of its constructors, that
 * forwards the captured arguments to a different call taking the Composer. The constructors store
 * their arguments in the same generic fields but in different positions. invoke casts them back
 * according to variant, so what each field holds depends on the constructor used. Variant 0 ends
 * in GifPanelKt.ShowGifSearch, variant 1 in app.theme.NamesKt.Show, and variant 2 in y1.a3_2.o.
 */
package app.chat.ui3;

import kotlin.jvm.functions.Function0;

public final class DelegatingLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Fixed by the constructor as 0, 1 or 2. The casts of receiver, value and extra in invoke must
     * match the layout that constructor wrote, or a ClassCastException follows.
     */
    public final int variant;
    public final Object receiver;
    public final Object value;
    public final Object extra;
    public final boolean flag;
    /**
     * The caller's changed bits. invoke ORs in bit 0 and passes the result through b2.b_2.D before
     * forwarding.
     */
    public final int changed;

    public DelegatingLambda(int changed, String text, Function0 function0, ChatSessionManager chatSessionManager, boolean z) {
        this.variant = 0;
        this.receiver = chatSessionManager;
        this.value = text;
        this.extra = function0;
        this.flag = z;
        this.changed = changed;
    }

    /**
     * Variant 1 layout: receiver holds the cache entry, value holds the text, and extra holds the
     * modifier.
     */
    public DelegatingLambda(cache.CacheEntry deviceLinkData, String text, boolean z, androidx.compose.ui.Modifier modifier, int changed) {
        this.variant = 1;
        this.receiver = deviceLinkData;
        this.value = text;
        this.flag = z;
        this.extra = modifier;
        this.changed = changed;
    }

    /**
     * Variant 2 stores the modifier in receiver and the composable lambda in value, which reverses
     * the roles the other two variants give these fields.
     */
    public DelegatingLambda(Function0 function0, boolean z, androidx.compose.ui.Modifier modifier, androidx.compose.runtime.internal.ComposableLambda f, int changed) {
        this.variant = 2;
        this.extra = function0;
        this.flag = z;
        this.receiver = modifier;
        this.value = f;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                ChatSessionManager chatSessionManager = (ChatSessionManager) this.receiver;
                String text = (String) this.value;
                Function0 function0 = (Function0) this.extra;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 0 is set before the call, so for example a changed value of 0 becomes 1 and
                // 6 becomes 7.
                int changedFlags = b2.b_2.D(this.changed | 1);
                // ChatMemberLoader.INSTANCE is passed first in every call, ahead of the captured
                // manager, text, callback and flag.
                GifPanelKt.ShowGifSearch(ChatMemberLoader.INSTANCE, chatSessionManager, text, function0, this.flag, composer, changedFlags);
                break;
            }
            case 1: {
                cache.CacheEntry deviceLinkData = (cache.CacheEntry) this.receiver;
                String text = (String) this.value;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.extra;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int changedFlags = b2.b_2.D(this.changed | 1);
                app.theme.NamesKt.Show(deviceLinkData, text, this.flag, modifier, composer2, changedFlags);
                break;
            }
            default: {
                Function0 function0 = (Function0) this.extra;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.receiver;
                androidx.compose.runtime.internal.ComposableLambda f = (androidx.compose.runtime.internal.ComposableLambda) this.value;
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int changedFlags = b2.b_2.D(this.changed | 1);
                y1.a3_2.o(function0, this.flag, modifier, f, composer3, changedFlags);
                break;
            }
        }
        return u9.q_2.a;
    }
}
