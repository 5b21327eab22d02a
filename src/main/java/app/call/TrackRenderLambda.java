package app.call;

import kotlin.jvm.functions.Function0;

import org.webrtc.EglBase;
import org.webrtc.VideoTrack;

import app.chat.task.ComposeRuntime;
import app.chat.task.CompositionHandle;
import app.theme.ThemedViews;
import app.theme.ViewStyle;
import common.NoResult;
import functions.BinaryFunction;
import model.ListItem;
import ui.ElementModifier;

public final class TrackRenderLambda implements BinaryFunction {
    public final int variant;
    public final Object target;
    public final Object source;
    public final boolean firstFlag;
    public final Object decoration;
    public final String label;
    public final boolean secondFlag;
    public final int changed;
    public final int defaults;

    public TrackRenderLambda(VideoTrack track, EglBase.Context context, boolean firstFlag, ElementModifier modifier, String label, boolean secondFlag, int changed, int defaults, int variant) {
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

    public TrackRenderLambda(ListItem item, String label, Function0 action, ViewStyle style, boolean firstFlag, boolean secondFlag, int changed, int defaults) {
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
                    ElementModifier modifier = (ElementModifier) this.decoration;
                    CompositionHandle handle = (CompositionHandle) composer;
                    int flags = ComposeRuntime.updateChangedFlags(this.changed | 1);
                    VideoTrackView.render(track, context, this.firstFlag, modifier, this.label, this.secondFlag, handle, flags, this.defaults);
                    break;
                }
            case 1:
                {
                    VideoTrack track = (VideoTrack) this.target;
                    EglBase.Context context = (EglBase.Context) this.source;
                    ElementModifier modifier = (ElementModifier) this.decoration;
                    CompositionHandle handle = (CompositionHandle) composer;
                    int flags = ComposeRuntime.updateChangedFlags(this.changed | 1);
                    VideoTrackView.render(track, context, this.firstFlag, modifier, this.label, this.secondFlag, handle, flags, this.defaults);
                    break;
                }
            default:
                {
                    ListItem item = (ListItem) this.target;
                    Function0 action = (Function0) this.source;
                    ViewStyle style = (ViewStyle) this.decoration;
                    CompositionHandle handle = (CompositionHandle) composer;
                    int flags = ComposeRuntime.updateChangedFlags(this.changed | 1);
                    ThemedViews.render(item, this.label, action, style, this.firstFlag, this.secondFlag, handle, flags, this.defaults);
                    break;
                }
        }
        return NoResult.INSTANCE;
    }
}
