/*
 * No-argument action that applies a chat theme's bubble style to a context through
 * BubbleStyle.setBubbleStyle. Both switch branches make the same call, so variant does not change
 * what happens.
 */
package app.chat.ui3;

import android.content.Context;
import kotlin.jvm.functions.Function0;

public final class ContextDispatchAction implements Function0 {
   public final int variant;
   public final Context context;
   public final ChatTheme theme;

   public ContextDispatchAction(Context context, ChatTheme theme, int variant) {
      this.variant = variant;
      this.context = context;
      this.theme = theme;
   }

   @Override
   public final Object invoke() {
      switch(this.variant) {
         case 0:
            BubbleStyle.setBubbleStyle(this.context, this.theme);
            return u9.q_2.a;
         default:
            BubbleStyle.setBubbleStyle(this.context, this.theme);
            return u9.q_2.a;
      }
   }
}
