package app.chat.ui3;

public abstract class AppStateHolder {
    public static final b2.u1_2 settingsState = b2.b_2.v(new WallpaperBook());
    public static final b2.u1_2 logState = b2.b_2.v(v9.u_2.s);
    public static final b2.u1_2 enabledState = b2.b_2.v(Boolean.TRUE);

    public static WallpaperBook getSettings() {
        return (WallpaperBook) settingsState.getValue();
    }

    public static boolean isEnabled() {
        return ((Boolean) enabledState.getValue()).booleanValue();
    }
}
