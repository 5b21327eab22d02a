package app.chat.ui3;

import java.util.List;
import k3.w_2;
import kotlin.jvm.functions.Function0;

public final class SettingsRowContent2 implements ia.d_2 {
   public final w_2 sheet;
   public final boolean visible;
   public final AnimationLevel level;
   public final long delay;
   public final List items;
   public final String title;
   public final ia.b_2 onSelect;
   public final Function0 onDismiss;
   public final Function0 onReset;
   public final j2.f_2 primary;
   public final j2.f_2 secondary;

   public SettingsRowContent2(w_2 sheet, boolean visible, AnimationLevel level, long delay, List items, String title, ia.b_2 onSelect, Function0 onDismiss, Function0 onReset, j2.f_2 primary, j2.f_2 secondary, int flags) {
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
      b2.o_2 composer = (b2.o_2)composerObject;
      ((Integer)changedObject).intValue();
      int changed = b2.b_2.D(905969665);
      w_2 currentSheet = this.sheet;
      boolean isVisible = this.visible;
      AnimationLevel currentLevel = this.level;
      long currentDelay = this.delay;
      List currentItems = this.items;
      String currentTitle = this.title;
      ia.b_2 selectAction = this.onSelect;
      Function0 dismissAction = this.onDismiss;
      Function0 resetAction = this.onReset;
      j2.f_2 primaryHandler = this.primary;
      j2.f_2 secondaryHandler = this.secondary;
      ReactionPickerUi.showReactionSheet(currentSheet, isVisible, currentLevel, currentDelay, currentItems, currentTitle, selectAction, dismissAction, resetAction, primaryHandler, secondaryHandler, composer, changed);
      return u9.q_2.a;
   }
}
