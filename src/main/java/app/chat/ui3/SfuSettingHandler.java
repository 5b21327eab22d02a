/*
 * One-argument callback that takes a Boolean and stores one of two settings chosen by kind, using
 * the stored Context.
 */
package app.chat.ui3;

import android.content.Context;
import kotlin.jvm.functions.Function1;
import u9.q_2;

public final class SfuSettingHandler implements Function1 {

    public final int kind;

    public final Context context;


    public SfuSettingHandler(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke(Object value) {

        int kind = this.kind;

        Boolean bool = (Boolean) value;

        switch (kind) {
            case 0:
                // Unboxing comes first, so a null value throws before any state is touched; after
                // that the loaded mark is set, the observable value is updated, and the choice is
                // written to the calls preferences, whose apply saves in the background.
                boolean enabled = bool.booleanValue();
                SfuSettings.INSTANCE.setSfuSmallRoomsLoaded(true);
                SfuSettings.INSTANCE.getSfuSmallRooms().setValue(bool);
                this.context.getApplicationContext().getSharedPreferences("calls", 0).edit().putBoolean("sfu_small_rooms", enabled).apply();
                break;
            default:
                TypingIndicatorPrefs.INSTANCE.saveTypingIndicator(bool.booleanValue(), this.context);
                break;
        }
        return q_2.a;
    }
}
