/*
 * Sends the current text of a MutableState to a callback when invoked. All three branches read
 * text at call time, cast it to String and pass it to onValue, so the callback gets the latest
 * value, not one captured at construction. A non-String value throws ClassCastException.
 */
package app.chat.ui3;

import kotlin.jvm.functions.Function0;

public final class TextValueAction implements Function0 {
   public final int variant;
   public final kotlin.jvm.functions.Function1 onValue;
   public final androidx.compose.runtime.MutableState text;

   public TextValueAction(kotlin.jvm.functions.Function1 function1, androidx.compose.runtime.MutableState mutableState, int n) {
      this.variant = n;
      this.onValue = function1;
      this.text = mutableState;
   }

   @Override
   public final Object invoke() {
      switch(this.variant) {
         case 0:
            String first = (String)this.text.getValue();
            this.onValue.invoke(first);
            return u9.q_2.a;
         case 1:
            String second = (String)this.text.getValue();
            this.onValue.invoke(second);
            return u9.q_2.a;
         default:
            String value = (String)this.text.getValue();
            this.onValue.invoke(value);
            return u9.q_2.a;
      }
   }
}
