/*
 * Click action that records an event kind as the current selection and keeps a companion boolean
 * state in step with it. Both branches write kind into selectedKind first and then set
 * birthdaySelected to whether kind is BIRTHDAY, so the two states agree after every call.
 */
package app.chat.ui3;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

public final class BirthdayStateUpdater implements Function0 {
   public final int variant;
   public final EventKind kind;
   public final MutableState selectedKind;
   public final MutableState birthdaySelected;

   public BirthdayStateUpdater(EventKind kind, MutableState selectedKind, MutableState birthdaySelected, int variant) {
      this.variant = variant;
      this.kind = kind;
      this.selectedKind = selectedKind;
      this.birthdaySelected = birthdaySelected;
   }

   @Override
   public final Object invoke() {
      switch(this.variant) {
         case 0:
            this.selectedKind.setValue(this.kind);
            // Example: kind BIRTHDAY stores true; any other kind, null included, stores false.
            this.birthdaySelected.setValue(this.kind == EventKind.BIRTHDAY);
            return u9.q_2.a;
         default:
            MutableState state = this.selectedKind;
            EventKind current = this.kind;
            state.setValue(current);
            this.birthdaySelected.setValue(current == EventKind.BIRTHDAY);
            return u9.q_2.a;
      }
   }
}
