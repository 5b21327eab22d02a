/*
 * Provides a fixed list of five day counts, 0, 30, 90, 180 and 365, built from an array through
 * b0.j_2.F.
 */
package app.chat.ui3;

import java.util.List;

public abstract class SelectableDayOptions {
   public static final List reminderDays = b0.j_2.F(new Integer[]{0, 30, 90, 180, 365});
}
