/*
 * No-argument action that opens an attachment through CallComposables.openAttachment, passing the
 * captured attachment, Android context, session and two mutable states. The variant has no effect
 * because both branches make the same call, and Unit is returned.
 */
package app.chat.ui3;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import app.lang.UnitValue;

import kotlin.jvm.functions.Function0;

public final class ContextAction2 implements Function0 {
    public final int variant;
    public final AttachmentDescriptor attachment;
    public final Context context;
    public final ChatSessionManager session;
    /**
     * firstState and secondState reach openAttachment in this order, so swapping them at
     * construction swaps their roles there.
     */
    public final MutableState firstState;
    public final MutableState secondState;

    public ContextAction2(final AttachmentDescriptor attachment, final Context context, final ChatSessionManager session, final MutableState firstState, final MutableState secondState, final int variant) {
        this.variant = variant;
        this.attachment = attachment;
        this.context = context;
        this.session = session;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                CallComposables.openAttachment(this.attachment, this.context, this.session, this.firstState, this.secondState);
                break;
            default:
                CallComposables.openAttachment(this.attachment, this.context, this.session, this.firstState, this.secondState);
                break;
        }
        return UnitValue.INSTANCE;
    }
}
