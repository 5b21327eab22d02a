/*
 * Item content for a lazy list that shows items[index] as small monospace text. invoke records
 * whether the item scope and the index changed, lets the composer skip the body when allowed, and
 * otherwise wraps the text in a replace group.
 */
package app.chat.ui3;

import java.util.List;

public final class ListItemText implements kotlin.jvm.functions.Function4 {
   public final List items;

   public ListItemText(List items) {
      this.items = items;
   }

   @Override
   public final Object invoke(Object custom, Object introducedContact, Object composerObject, Object knownContacts) {
      androidx.compose.foundation.lazy.LazyItemScope introducedBlocks = (androidx.compose.foundation.lazy.LazyItemScope)custom;
      int recentIntroductions = ((Number)introducedContact).intValue();
      androidx.compose.runtime.Composer item = (androidx.compose.runtime.Composer)composerObject;
      int ourselves = ((Number)knownContacts).intValue();
      // Bits 6 carry the scope's status, 4 for changed and 2 for unchanged, and are filled only
      // when the caller left them at 0; bits 48 do the same for the index, using 32 and 16.
      if ((ourselves & 6) == 0) {
         ourselves |= item.changed(introducedBlocks) ? 4 : 2;
      }

      if ((ourselves & 48) == 0) {
         ourselves |= item.changed(recentIntroductions) ? 32 : 16;
      }

      // 147 masks bits 1, 2, 16 and 128, and only a result of 146 allows skipping. Example: an
      // incoming 128 with both values unchanged becomes 128|2|16 = 146, so shouldExecute receives
      // false.
      if (item.shouldExecute((ourselves & 147) != 146, ourselves & 1)) {
         // An index outside items makes List.get throw.
         String contact = (String)this.items.get(recentIntroductions);
         int senderAccount = -1669532591;
         item.startReplaceGroup(senderAccount);
         androidx.compose.ui.text.TextStyle blockContactForInvites = item.consume(y1.l9_2.a).getBodySmall();
         y1.g8_2.b(contact, null, 0L, 0L, null, androidx.compose.ui.text.font.FontFamily.Companion.getMonospace(), 0L, null, 0L, 0, false, 0, 0, blockContactForInvites, item, 0, 0, 130942);
         item.endReplaceGroup();
      } else {
         item.skipToGroupEnd();
      }

      return u9.q_2.a;
   }
}
