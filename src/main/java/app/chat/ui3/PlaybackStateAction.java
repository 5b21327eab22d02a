/*
 * Bundles several fixed updates of one MutableIntState behind a no-argument action, chosen by
 * variant. Variants 0, 2 and 3 toggle between 0 and targets of 3, 1 and 2 respectively. Variants
 * 1, 5 and 6 and the default set 0, 3, 4 and 5. Variants 4 and 7 step the value up or down by one.
 */
package app.chat.ui3;

import kotlin.jvm.functions.Function0;

public final class PlaybackStateAction implements Function0 {
   public final int variant;
   public final androidx.compose.runtime.MutableIntState state;

   public PlaybackStateAction(androidx.compose.runtime.MutableIntState state, int variant) {
      this.variant = variant;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      switch(this.variant) {
         case 0: {
            androidx.compose.runtime.MutableIntState counter = (androidx.compose.runtime.MutableIntState)this.state;
            int next;
            // Any value other than 3 moves to 3; for example, 1 becomes 3, and a second call then
            // gives 0.
            if(counter.getIntValue() == 3) {
               next = 0;
            } else {
               next = 3;
            }

            counter.setIntValue(next);
            return u9.q_2.a;
         }
         case 1:
            ((androidx.compose.runtime.MutableIntState)this.state).setIntValue(0);
            return u9.q_2.a;
         case 2: {
            androidx.compose.runtime.MutableIntState counter = (androidx.compose.runtime.MutableIntState)this.state;
            int next;
            // Same toggle with target 1: a value of 2 becomes 1, and 1 becomes 0.
            if(counter.getIntValue() == 1) {
               next = 0;
            } else {
               next = 1;
            }

            counter.setIntValue(next);
            return u9.q_2.a;
         }
         case 3: {
            androidx.compose.runtime.MutableIntState counter = (androidx.compose.runtime.MutableIntState)this.state;
            int next;
            if(counter.getIntValue() == 2) {
               next = 0;
            } else {
               next = 2;
            }

            counter.setIntValue(next);
            return u9.q_2.a;
         }
         case 4: {
            androidx.compose.runtime.MutableIntState counter = (androidx.compose.runtime.MutableIntState)this.state;
            // No upper bound is applied; past Integer.MAX_VALUE the addition wraps to a negative
            // number.
            counter.setIntValue(counter.getIntValue() + 1);
            return u9.q_2.a;
         }
         case 5:
            this.state.setIntValue(3);
            return u9.q_2.a;
         case 6:
            this.state.setIntValue(4);
            return u9.q_2.a;
         case 7:
            // No lower bound is applied; from 0 this yields -1.
            this.state.setIntValue(((androidx.compose.runtime.MutableIntState)this.state).getIntValue() - 1);
            return u9.q_2.a;
         default:
            this.state.setIntValue(5);
            return u9.q_2.a;
      }
   }
}
