package app.chat.ui3;

import kotlin.jvm.functions.Function0;

public final class LauncherCallback implements Function0 {
    // Selects which input is launched
    public final int kind;
    public final androidx.activity.result.ActivityResultLauncher launcher;

    public LauncherCallback(androidx.activity.result.ActivityResultLauncher launcher, int kind) {
        this.kind = kind;
        this.launcher = launcher;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                launcher.launch("android.permission.CAMERA");
                break;
            case 1:
                launcher.launch("chatoperia-copia.cobk");
                break;
            case 2:
                launcher.launch("image/*");
                break;
            case 3:
                launcher.launch("*/*");
                break;
            case 4:
                launcher.launch("image/*");
                break;
            case 5:
                {
                    String[] mimeTypes = {"image/*", "application/pdf"};
                    launcher.launch(mimeTypes);
                    break;
                }
            default:
                launcher.launch("image/*");
                break;
        }
        return u9.q_2.a;
    }
}
