/*
 * Handles a dialog result by clearing namePromptInitial and, when the result counts as accepted,
 * hiding showNamePrompt and then running onAccept. What counts as accepted depends on variant: 0
 * accepts any Boolean, 1 accepts only true, and other variants accept any non-null Entitlement.
 * The states are written before onAccept runs, so the callback already sees the prompt closed.
 */
package app.chat.ui3;

import app.call.Entitlement;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DialogResultHandler implements Function1 {
   public final int variant;
   public final Function0 onAccept;
   public final MutableState namePromptInitial;
   public final MutableState showNamePrompt;

   public DialogResultHandler(Function0 onAccept, MutableState namePromptInitial, MutableState showNamePrompt, int variant) {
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
            // Variant 0 still unboxes the result, so a null or non-Boolean argument throws before
            // any state changes.
            this.namePromptInitial.setValue((Object)null);
            this.showNamePrompt.setValue(false);
            this.onAccept.invoke();
            return Unit.INSTANCE;
         case 1:
            boolean accepted = ((Boolean)result).booleanValue();
            // The initial value is cleared even when the result is false; for example, false
            // leaves showNamePrompt as it was and skips onAccept.
            this.namePromptInitial.setValue((Object)null);
            if(accepted) {
               this.showNamePrompt.setValue(false);
               this.onAccept.invoke();
            }

            return Unit.INSTANCE;
         default:
            Entitlement entitlement = (Entitlement)result;
            // A null Entitlement only clears the initial value and keeps the prompt open.
            this.namePromptInitial.setValue((Object)null);
            if(entitlement != null) {
               this.showNamePrompt.setValue(false);
               this.onAccept.invoke();
            }

            return Unit.INSTANCE;
      }
   }
}
