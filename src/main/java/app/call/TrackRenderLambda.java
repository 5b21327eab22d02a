/*
 * Stores the arguments of a composable call so it can run again as a function of a Composer and an
 * int. The variant field selects the call: 0 and 1 both render a VideoTrack through
 * VideoTrackView.render, and any other value calls Controls.actionButton. The three Object fields
 * hold whatever argument types the chosen call needs, and invoke casts them back, so each variant
 * must come with the constructor that stored matching types.
 */
package app.call;

import kotlin.jvm.functions.Function0;

import org.webrtc.EglBase;
import org.webrtc.VideoTrack;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.chat.components.Controls;
import app.chat.task.ComposeRuntime;
import app.chat.components.ButtonStyle;
import app.chat.ui3.CanvasState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TrackRenderLambda implements Function2 {
    public final int variant;
    /**
     * target, source and decoration are shared slots. For variants 0 and 1 they hold the track,
     * the EGL context and the Modifier; for variant 2 they hold the CanvasState, the click action
     * and the ButtonStyle.
     */
    public final Object target;
    public final Object source;
    public final boolean firstFlag;
    public final Object decoration;
    public final String label;
    public final boolean secondFlag;
    public final int changed;
    public final int defaults;

    /**
     * Meant for variants 0 and 1. With any other variant, invoke takes the button branch, and its
     * CanvasState cast fails for a non-null VideoTrack.
     */
    public TrackRenderLambda(VideoTrack track, EglBase.Context context, boolean firstFlag, Modifier modifier, String label, boolean secondFlag, int changed, int defaults, int variant) {
        this.variant = variant;
        this.target = track;
        this.source = context;
        this.firstFlag = firstFlag;
        this.decoration = modifier;
        this.label = label;
        this.secondFlag = secondFlag;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Always sets variant 2, so invoke calls Controls.actionButton.
     */
    public TrackRenderLambda(CanvasState item, String label, Function0 action, ButtonStyle style, boolean firstFlag, boolean secondFlag, int changed, int defaults) {
        this.variant = 2;
        this.target = item;
        this.label = label;
        this.source = action;
        this.decoration = style;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        switch (this.variant) {
            case 0:
                {
                    VideoTrack track = (VideoTrack) this.target;
                    EglBase.Context context = (EglBase.Context) this.source;
                    Modifier modifier = (Modifier) this.decoration;
                    Composer handle = (Composer) composer;
                    // Sets the lowest bit of the stored changed mask before passing it through
                    // ComposeRuntime.updateChangedFlags; defaults is passed on unchanged.
                    int flags = ComposeRuntime.updateChangedFlags(this.changed | 1);
                    VideoTrackView.render(track, context, this.firstFlag, modifier, this.label, this.secondFlag, handle, flags, this.defaults);
                    break;
                }
            case 1:
                {
                    VideoTrack track = (VideoTrack) this.target;
                    EglBase.Context context = (EglBase.Context) this.source;
                    Modifier modifier = (Modifier) this.decoration;
                    Composer handle = (Composer) composer;
                    int flags = ComposeRuntime.updateChangedFlags(this.changed | 1);
                    VideoTrackView.render(track, context, this.firstFlag, modifier, this.label, this.secondFlag, handle, flags, this.defaults);
                    break;
                }
            default:
                {
                    CanvasState item = (CanvasState) this.target;
                    Function0 action = (Function0) this.source;
                    ButtonStyle style = (ButtonStyle) this.decoration;
                    Composer handle = (Composer) composer;
                    int flags = ComposeRuntime.updateChangedFlags(this.changed | 1);
                    Controls.actionButton(item, this.label, action, style, this.firstFlag, this.secondFlag, handle, flags, this.defaults);
                    break;
                }
        }
        // Returns Unit whichever branch ran.
        return Unit.INSTANCE;
    }
}
