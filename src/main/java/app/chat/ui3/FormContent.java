package app.chat.ui3;

import app.call.HistoryEntry;
import java.util.Map;
import java.util.Set;

public final class FormContent implements ia.d_2 {
   public final int variant;
   public final HistoryEntry entry;
   public final String label;
   public final Set selection;
   public final ChatSessionManager session;
   public final ia.b_2 onAction;
   public final Map extras;
   public final String title;
   public final BubblePlace bubble;

   public FormContent(HistoryEntry entry, String label, Set selection, ChatSessionManager session, ia.b_2 onAction, Map extras, String title, BubblePlace bubble, int flags, int variant) {
      this.variant = variant;
      this.entry = entry;
      this.label = label;
      this.selection = selection;
      this.session = session;
      this.onAction = onAction;
      this.extras = extras;
      this.title = title;
      this.bubble = bubble;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      switch(this.variant) {
         case 0:
            b2.o_2 composer = (b2.o_2)composerObject;
            ((Integer)changedObject).intValue();
            int changed = b2.b_2.D(24585);
            CallComposables.showChatMessage(this.entry, this.label, this.selection, this.session, this.onAction, this.extras, this.title, this.bubble, composer, changed);
            return u9.q_2.a;
         default:
            b2.o_2 otherComposer = (b2.o_2)composerObject;
            ((Integer)changedObject).intValue();
            int otherChanged = b2.b_2.D(24585);
            CallComposables.showChatMessage(this.entry, this.label, this.selection, this.session, this.onAction, this.extras, this.title, this.bubble, otherComposer, otherChanged);
            return u9.q_2.a;
      }
   }
}
