package app.chat.ui3;

import kotlin.jvm.functions.Function0;

public final class PlaybackStateAction implements Function0 {
   public final int variant;
   public final b2.k1_2 state;

   public PlaybackStateAction(b2.k1_2 state, int variant) {
      this.variant = variant;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      switch(this.variant) {
         case 0: {
            b2.r1_2 counter = (b2.r1_2)this.state;
            int next;
            if(counter.h() == 3) {
               next = 0;
            } else {
               next = 3;
            }

            counter.i(next);
            return u9.q_2.a;
         }
         case 1:
            ((b2.r1_2)this.state).i(0);
            return u9.q_2.a;
         case 2: {
            b2.r1_2 counter = (b2.r1_2)this.state;
            int next;
            if(counter.h() == 1) {
               next = 0;
            } else {
               next = 1;
            }

            counter.i(next);
            return u9.q_2.a;
         }
         case 3: {
            b2.r1_2 counter = (b2.r1_2)this.state;
            int next;
            if(counter.h() == 2) {
               next = 0;
            } else {
               next = 2;
            }

            counter.i(next);
            return u9.q_2.a;
         }
         case 4: {
            b2.r1_2 counter = (b2.r1_2)this.state;
            counter.i(counter.h() + 1);
            return u9.q_2.a;
         }
         case 5:
            CallHelpers.setIntState(this.state, 3);
            return u9.q_2.a;
         case 6:
            CallHelpers.setIntState(this.state, 4);
            return u9.q_2.a;
         case 7:
            CallHelpers.setIntState(this.state, ((b2.r1_2)this.state).h() - 1);
            return u9.q_2.a;
         default:
            CallHelpers.setIntState(this.state, 5);
            return u9.q_2.a;
      }
   }
}
