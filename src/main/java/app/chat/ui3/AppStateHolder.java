package app.chat.ui3;

public abstract class AppStateHolder {
    public static final androidx.compose.runtime.MutableState settingsState = b2.b_2.v(new WallpaperBook());
    public static final androidx.compose.runtime.MutableState logState = b2.b_2.v(v9.u_2.s);
    public static final androidx.compose.runtime.MutableState enabledState = b2.b_2.v(Boolean.TRUE);

    public static WallpaperBook getSettings() {
        return (WallpaperBook) settingsState.getValue();
    }

    public static boolean isEnabled() {
        return ((Boolean) enabledState.getValue()).booleanValue();
    }
}
