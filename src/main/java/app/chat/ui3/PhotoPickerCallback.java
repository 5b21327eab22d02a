package app.chat.ui3;

import app.chat.task.MutableState;
import geometry.Measure;
import geometry.Spacing;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import layout.Layouts;
import layout.Message;
import timing.Timestamp;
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
                s1.setValue(Boolean.FALSE);
                if (bArr != null) {
                    s2.setValue(bArr);
                    ThemeType themeType = ThemeType.PHOTO;
                    int swatch = ((Wallpaper) s3.getValue()).shade;
                    if (swatch < 20) {
                        shade = 20;
                    } else {
                        shade = swatch;
                    }
                    Wallpaper wallpaper = new Wallpaper(themeType, null, shade, ((Wallpaper) s3.getValue()).blur, 2);
                    s3.setValue(wallpaper);
                }
                return Unit.INSTANCE;
            default:
                Message message = (Message) obj;
                Message avatarUrl = message.getParent();
                long j = 0;
                if (avatarUrl != null) {
                    j = ComposeBox.toPackedSize(avatarUrl.getSize());
                }
                Timestamp timestamp = new Timestamp(j);
                s1.setValue(timestamp);
                Measure measure = Layouts.boundsOf(message);
                s2.setValue(measure);
                Spacing spacing = new Spacing(((Measure) s2.getValue()).getSize());
                s3.setValue(spacing);
                return Unit.INSTANCE;
        }
    }
}
