package app.chat.ui3;

import app.call.Entitlement;
import kotlin.jvm.functions.Function0;

public final class DialogResultHandler implements ia.b_2 {
   public final int variant;
   public final Function0 onAccept;
   public final b2.l1_2 namePromptInitial;
   public final b2.l1_2 showNamePrompt;

   public DialogResultHandler(Function0 onAccept, b2.l1_2 namePromptInitial, b2.l1_2 showNamePrompt, int variant) {
      this.variant = variant;
      this.onAccept = onAccept;
      this.namePromptInitial = namePromptInitial;
      this.showNamePrompt = showNamePrompt;
   }

   @Override
   public final Object invoke(Object result) {
      switch(this.variant) {
         case 0:
            ((Boolean)result).booleanValue();
            this.namePromptInitial.setValue((Object)null);
            PermissionDialogs.assignFlag(this.showNamePrompt, false);
            this.onAccept.invoke();
            return u9.q_2.a;
         case 1:
            boolean accepted = ((Boolean)result).booleanValue();
            this.namePromptInitial.setValue((Object)null);
            if(accepted) {
               this.showNamePrompt.setValue(false);
               this.onAccept.invoke();
            }

            return u9.q_2.a;
         default:
            Entitlement entitlement = (Entitlement)result;
            this.namePromptInitial.setValue((Object)null);
            if(entitlement != null) {
               this.showNamePrompt.setValue(false);
               this.onAccept.invoke();
            }

            return u9.q_2.a;
      }
   }
}
