package app.chat.ui3;

public abstract class AppStateHolder {
    public static final androidx.compose.runtime.MutableState settingsState = b2.b_2.v(new WallpaperBook());
    public static final androidx.compose.runtime.MutableState logState = b2.b_2.v(v9.u_2.s);
    public static final androidx.compose.runtime.MutableState enabledState = b2.b_2.v(Boolean.TRUE);

    // The same three states, under the names DispatchRunnable 1 sets them by: the wallpaper book, its map, the flag.
    public static final androidx.compose.runtime.MutableState wallpaperBook = settingsState;
    public static final androidx.compose.runtime.MutableState wallpaperMap = logState;
    public static final androidx.compose.runtime.MutableState enabled = enabledState;

    public static WallpaperBook getSettings() {
        return (WallpaperBook) settingsState.getValue();
    }

    public static boolean isEnabled() {
        return ((Boolean) enabledState.getValue()).booleanValue();
    }
}
