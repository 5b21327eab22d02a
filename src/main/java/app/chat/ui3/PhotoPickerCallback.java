/*
 * One-argument callback over three MutableState holders whose roles depend on $r8$classId. Branch
 * 0 takes picked image bytes: it clears the loading flag and, for non-null bytes, stores them and
 * replaces the wallpaper with a PHOTO wallpaper that keeps the old blur. The other branch takes
 * layout coordinates and stores, in order, a size from the parent's packed size, the node's
 * bounds, and a size derived from those bounds.
 */
package app.chat.ui3;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import layout.Layouts;
import units.ComposeBox;

public final class PhotoPickerCallback implements Function1 {

    public final int $r8$classId;
    public final MutableState loading;
    public final MutableState photoBytes;
    public final MutableState avatarState;

    public PhotoPickerCallback(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int i) {
        this.$r8$classId = i;
        this.loading = mutableState;
        this.photoBytes = mutableState2;
        this.avatarState = mutableState3;
    }

    @Override
    // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int shade;
        int i = this.$r8$classId;
        MutableState s3 = this.avatarState;
        MutableState s2 = this.photoBytes;
        MutableState s1 = this.loading;
        switch (i) {
            case 0:
                byte[] bArr = (byte[]) obj;
                // Cleared before the null check, so loading stops even when no bytes arrive.
                s1.setValue(Boolean.FALSE);
                if (bArr != null) {
                    s2.setValue(bArr);
                    ThemeType themeType = ThemeType.PHOTO;
                    int swatch = ((Wallpaper) s3.getValue()).getShade();
                    // The shade is raised to at least 20: 12 becomes 20, while 35 stays 35.
                    if (swatch < 20) {
                        shade = 20;
                    } else {
                        shade = swatch;
                    }
                    Wallpaper wallpaper = new Wallpaper(themeType, "", shade, ((Wallpaper) s3.getValue()).getBlur());
                    s3.setValue(wallpaper);
                }
                return Unit.INSTANCE;
            default:
                LayoutCoordinates message = (LayoutCoordinates) obj;
                LayoutCoordinates avatarUrl = message.getParentLayoutCoordinates();
                // With no parent, j stays 0 and the first state gets ComposeBox.size(0).
                long j = 0;
                if (avatarUrl != null) {
                    j = ComposeBox.toPackedSize(avatarUrl);
                }
                Object timestamp = ComposeBox.size(j);
                s1.setValue(timestamp);
                Rect measure = Layouts.boundsOf(message);
                s2.setValue(measure);
                // Reads the bounds back from s2, so the write just above must come first.
                Object spacing = ComposeBox.size((Rect) s2.getValue());
                s3.setValue(spacing);
                return Unit.INSTANCE;
        }
    }
}
