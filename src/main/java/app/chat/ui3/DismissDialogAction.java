/*
 * Closes the language dialog and then applies the chosen language tag to the activity through
 * AppLocale.INSTANCE.applyLocale. Both branches do the same work. Because the dialog flag is set
 * to false first, the dialog closes even when activity is null and no locale is applied.
 */
package app.chat.ui3;

import android.app.Activity;
import kotlin.jvm.functions.Function0;

public final class DismissDialogAction implements Function0 {
   public final int variant;
   public final Activity activity;
   public final androidx.compose.runtime.MutableState showLanguageDialog;
   public final String languageTag;

   public DismissDialogAction(Activity activity, androidx.compose.runtime.MutableState showLanguageDialog, String languageTag, int variant) {
      this.variant = variant;
      this.activity = activity;
      this.showLanguageDialog = showLanguageDialog;
      this.languageTag = languageTag;
   }

   @Override
   public final Object invoke() {
      switch(this.variant) {
         case 0:
            this.showLanguageDialog.setValue(false);
            Activity current = this.activity;
            // A null activity skips applyLocale entirely; otherwise languageTag is passed exactly
            // as stored.
            if(current != null) {
               AppLocale.INSTANCE.applyLocale(current, this.languageTag);
            }

            return u9.q_2.a;
         default:
            this.showLanguageDialog.setValue(false);
            Activity target = this.activity;
            if(target != null) {
               AppLocale.INSTANCE.applyLocale(target, this.languageTag);
            }

            return u9.q_2.a;
      }
   }
}
