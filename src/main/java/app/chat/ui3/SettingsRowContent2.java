/*
 * Captures every argument of a reaction sheet so it can be shown again as a two-argument
 * composable. invoke copies the eleven stored values into locals and passes them, in constructor
 * order, to ReactionPickerUiKt.showReactionSheet. Along with them it passes the composer,
 * b2.b_2.D(905969665) and 0. The incoming changed value is unboxed and then dropped, so only the
 * stored values and that constant reach the sheet.
 */
package app.chat.ui3;

import java.util.List;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.layout.LayoutCoordinates;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

public final class SettingsRowContent2 implements kotlin.jvm.functions.Function2 {
   public final LayoutCoordinates sheet;
   public final boolean visible;
   public final AnimationLevel level;
   public final long delay;
   public final List items;
   public final String title;
   public final Function1 onSelect;
   public final Function0 onDismiss;
   public final Function0 onReset;
   public final ComposableLambda primary;
   public final ComposableLambda secondary;

   public SettingsRowContent2(LayoutCoordinates sheet, boolean visible, AnimationLevel level, long delay, List items, String title, Function1 onSelect, Function0 onDismiss, Function0 onReset, ComposableLambda primary, ComposableLambda secondary, int flags) {
      this.sheet = sheet;
      this.visible = visible;
      this.level = level;
      this.delay = delay;
      this.items = items;
      this.title = title;
      this.onSelect = onSelect;
      this.onDismiss = onDismiss;
      this.onReset = onReset;
      this.primary = primary;
      this.secondary = secondary;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      Composer composer = (Composer)composerObject;
      ((Integer)changedObject).intValue();
      // The changed value passed on comes from a fixed constant, so it never reflects the caller's
      // bits.
      int changed = b2.b_2.D(905969665);
      LayoutCoordinates currentSheet = this.sheet;
      boolean isVisible = this.visible;
      AnimationLevel currentLevel = this.level;
      long currentDelay = this.delay;
      List currentItems = this.items;
      String currentTitle = this.title;
      Function1 selectAction = this.onSelect;
      Function0 dismissAction = this.onDismiss;
      Function0 resetAction = this.onReset;
      ComposableLambda primaryHandler = this.primary;
      ComposableLambda secondaryHandler = this.secondary;
      // primary and secondary are ComposableLambda values cast to Function2 for this call, so each
      // must also implement Function2, or the cast throws ClassCastException.
      ReactionPickerUiKt.showReactionSheet(currentSheet, isVisible, currentLevel, currentDelay, currentItems, currentTitle, selectAction, dismissAction, resetAction, (kotlin.jvm.functions.Function2) primaryHandler, (kotlin.jvm.functions.Function2) secondaryHandler, composer, changed, 0);
      return u9.q_2.a;
   }
}
