package app.chat.ui3;

import java.util.List;

public final class ListItemText implements ia.f_2 {
   public final List items;

   public ListItemText(List items) {
      this.items = items;
   }

   @Override
   public final Object c(Object custom, Object introducedContact, Object composerObject, Object knownContacts) {
      androidx.compose.foundation.lazy.a_2 introducedBlocks = (androidx.compose.foundation.lazy.a_2)custom;
      int recentIntroductions = ((Number)introducedContact).intValue();
      b2.o_2 item = (b2.o_2)composerObject;
      int ourselves = ((Number)knownContacts).intValue();
      if ((ourselves & 6) == 0) {
         ourselves |= ((b2.v)item).f(introducedBlocks) ? 4 : 2;
      }

      if ((ourselves & 48) == 0) {
         ourselves |= ((b2.v)item).d(recentIntroductions) ? 32 : 16;
      }

      if (((b2.v)item).S(ourselves & 1, (ourselves & 147) != 146)) {
         String contact = (String)this.items.get(recentIntroductions);
         int senderAccount = -1669532591;
         ((b2.v)item).b0(senderAccount);
         x3.n0_2 blockContactForInvites = ((y1.k9_2)((b2.v)item).j(y1.l9_2.a)).l;
         y1.g8_2.b(contact, null, 0L, 0L, null, b4.j_2.M, 0L, null, 0L, 0, false, 0, 0, blockContactForInvites, (b2.v)item, 0, 0, 130942);
         ((b2.v)item).p(false);
      } else {
         ((b2.v)item).V();
      }

      return u9.q_2.a;
   }
}
