/*
 * Defers one CallComposables.RenderMedia call as a two-argument function. On invoke, the first
 * argument becomes the Composer, every captured field is forwarded and Unit is returned. Both
 * variant branches are identical.
 */
package app.chat.ui3;

import androidx.compose.runtime.Composer;

import app.chat.task.ComposeRuntime;

import kotlin.jvm.functions.Function2;

import app.lang.UnitValue;

public final class CompositionAction implements Function2 {
    public final int variant;
    public final AttachmentDescriptor attachment;
    public final boolean flag;
    public final long time;
    public final ChatSessionManager session;
    public final byte[] data;
    public final Function2 content;
    public final int changed;
    public final int defaults;

    /**
     * The data array is kept by reference, so any writes the caller makes to it before invoke are
     * seen at render time.
     */
    public CompositionAction(final AttachmentDescriptor attachment, final boolean flag, final long time, final ChatSessionManager session, final byte[] data, final Function2 content, final int changed, final int defaults, final int variant) {
        this.variant = variant;
        this.attachment = attachment;
        this.flag = flag;
        this.time = time;
        this.session = session;
        this.data = data;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.variant) {
            case 0:
                // Bit 0 is forced on in the stored changed value before updateChangedFlags. For
                // example, a changed of 0x10 is passed as 0x11. defaults is forwarded as stored.
                CallComposables.RenderMedia(this.attachment, this.flag, this.time, this.session, this.data, this.content, (Composer)o, ComposeRuntime.updateChangedFlags(this.changed | 0x1), this.defaults);
                break;
            default:
                CallComposables.RenderMedia(this.attachment, this.flag, this.time, this.session, this.data, this.content, (Composer)o, ComposeRuntime.updateChangedFlags(this.changed | 0x1), this.defaults);
                break;
        }
        return UnitValue.INSTANCE;
    }
}
