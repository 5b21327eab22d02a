/*
 * Click action that first sets the picker's visibility state to false and then starts the stored
 * activity-result launcher with a MIME filter chosen by variant.
 */
package app.chat.ui3;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MediaPickerAction implements Function0 {

    public final int variant;
    public final ActivityResultLauncher launcher;
    public final MutableState pickerVisible;

    public MediaPickerAction(ActivityResultLauncher cameraHandle, MutableState mutableState, int i) {
        this.variant = i;
        this.launcher = cameraHandle;
        this.pickerVisible = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.pickerVisible.setValue(Boolean.FALSE);
                // Variants 0 and 1 ask for images and variant 2 asks for video.
                this.launcher.launch("image/*");
                return Unit.INSTANCE;
            case 1:
                this.pickerVisible.setValue(Boolean.FALSE);
                this.launcher.launch("image/*");
                return Unit.INSTANCE;
            case 2:
                this.pickerVisible.setValue(Boolean.FALSE);
                this.launcher.launch("video/*");
                return Unit.INSTANCE;
            default:
                this.pickerVisible.setValue(Boolean.FALSE);
                // The fallback passes a one-element String array rather than a single String, so
                // the launcher given for this variant must accept an array input.
                this.launcher.launch(new String[]{"*/*"});
                return Unit.INSTANCE;
        }
    }
}
