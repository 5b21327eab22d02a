/*
 * Recomposition thunk for ContactComposables.showEditDialog. It keeps the dialog's eight arguments
 * and a flags value, and on invoke it calls showEditDialog again with them and flags | 1 passed
 * through b2.b_2.D. Every field is final, so each invoke reproduces the dialog as it was built;
 * changed values need a new instance.
 */
package app.chat.ui3;

import kotlin.jvm.functions.Function0;

public final class DialogContent implements kotlin.jvm.functions.Function2 {
    public final String title;
    public final String subtitle;
    public final WallpaperKey state;
    public final boolean enabled;
    public final ChatSessionManager viewModel;
    public final kotlin.jvm.functions.Function2 content;
    public final Function0 onConfirm;
    public final Function0 onCancel;
    /**
     * This is the bitmask from the original call; for example, 4 becomes 5 before it goes to
     * b2.b_2.D.
     */
    public final int flags;

    public DialogContent(String title, String subtitle, WallpaperKey state, boolean enabled, ChatSessionManager viewModel, kotlin.jvm.functions.Function2 content, Function0 onConfirm, Function0 onCancel, int flags) {
        this.title = title;
        this.subtitle = subtitle;
        this.state = state;
        this.enabled = enabled;
        this.viewModel = viewModel;
        this.content = content;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer composer1 = (androidx.compose.runtime.Composer) composer;
        int changed1 = ((Integer) changed).intValue();
        int changedFlags = b2.b_2.D(flags | 1);
        // The arguments keep showEditDialog's order, with the composer and the computed flags
        // last.
        ContactComposables.showEditDialog(title, subtitle, state, enabled, viewModel, content, onConfirm, onCancel, composer1, changedFlags);
        return u9.q_2.a;
    }
}
