package app.chat.ui3;

import kotlin.jvm.functions.Function0;

public final class LauncherCallback implements Function0 {
    // Selects which input is launched
    public final int kind;
    public final c.o_2 launcher;

    public LauncherCallback(c.o_2 launcher, int kind) {
        this.kind = kind;
        this.launcher = launcher;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                launcher.f0("android.permission.CAMERA");
                break;
            case 1:
                launcher.f0("chatoperia-copia.cobk");
                break;
            case 2:
                launcher.f0("image/*");
                break;
            case 3:
                launcher.f0("*/*");
                break;
            case 4:
                launcher.f0("image/*");
                break;
            case 5:
                {
                    String[] mimeTypes = {"image/*", "application/pdf"};
                    launcher.f0(mimeTypes);
                    break;
                }
            default:
                launcher.f0("image/*");
                break;
        }
        return u9.q_2.a;
    }
}
