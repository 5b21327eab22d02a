/*
 * Adapts a select callback and a dismiss callback into a two-argument composable entry point that
 * shows one of three input dialogs. invoke casts its first argument to a Composer, unboxes the
 * second as an Integer and then drops it, and forwards onSelect and onDismiss unchanged to the
 * dialog that variant picks.
 */
package app.chat.ui3;

import kotlin.jvm.functions.Function0;

public final class ActionInvoker implements kotlin.jvm.functions.Function2 {
   public final int variant;
   public final kotlin.jvm.functions.Function1 onSelect;
   public final Function0 onDismiss;

   public ActionInvoker(kotlin.jvm.functions.Function1 onSelect, Function0 onDismiss, int flags) {
      // This constructor always yields variant 0, the emoji dialog, whatever flags holds.
      this.variant = 0;
      this.onSelect = onSelect;
      this.onDismiss = onDismiss;
   }

   public ActionInvoker(Function0 onDismiss, kotlin.jvm.functions.Function1 onSelect, int flags, int variant) {
      this.variant = variant;
      this.onDismiss = onDismiss;
      this.onSelect = onSelect;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerObject;
      ((Integer)changedObject).intValue();
      int rendered;
      kotlin.jvm.functions.Function1 active;
      // Variant 0 calls ShowEmojiDialog with b2.b_2.D(49), variant 1 calls TextInputDialog with
      // b2.b_2.D(7), and any other value falls through to Helpers.InputDialog, also with
      // b2.b_2.D(7).
      switch(this.variant) {
         case 0:
            rendered = b2.b_2.D(49);
            active = this.onSelect;
            Function0 dismissEmoji = this.onDismiss;
            app.chat.ui3.ChatMemberLoader.ShowEmojiDialog(rendered, composer, active, dismissEmoji);
            break;
         case 1:
            rendered = b2.b_2.D(7);
            active = this.onSelect;
            Function0 dismissTextInput = this.onDismiss;
            MeetingComposables.TextInputDialog(rendered, composer, active, dismissTextInput);
            break;
         default:
            rendered = b2.b_2.D(7);
            active = this.onSelect;
            Function0 onDismiss = this.onDismiss;
            app.util.Helpers.InputDialog(rendered, composer, active, onDismiss);
      }

      return u9.q_2.a;
   }
}
