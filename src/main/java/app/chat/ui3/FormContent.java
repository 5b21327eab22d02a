/*
 * Runs CallComposables.showChatMessage for one history entry as a two-argument composable. The
 * constructor stores the entry, label, selection set, session, action callback, extras map, title
 * and bubble placement. invoke forwards them in that order, with the supplied composer and
 * b2.b_2.D(24585). Both switch branches are identical, so variant only picks a branch and never
 * changes the output.
 */
package app.chat.ui3;

import app.call.HistoryEntry;
import java.util.Map;
import java.util.Set;

public final class FormContent implements kotlin.jvm.functions.Function2 {
   public final int variant;
   public final HistoryEntry entry;
   public final String label;
   public final Set selection;
   public final ChatSessionManager session;
   public final kotlin.jvm.functions.Function1 onAction;
   public final Map extras;
   public final String title;
   public final BubblePlace bubble;

   public FormContent(HistoryEntry entry, String label, Set selection, ChatSessionManager session, kotlin.jvm.functions.Function1 onAction, Map extras, String title, BubblePlace bubble, int flags, int variant) {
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
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerObject;
            ((Integer)changedObject).intValue();
            // The fixed 24585 means the changed value passed on never depends on the caller's
            // incoming value.
            int changed = b2.b_2.D(24585);
            CallComposables.showChatMessage(this.entry, this.label, this.selection, this.session, this.onAction, this.extras, this.title, this.bubble, composer, changed);
            return u9.q_2.a;
         default:
            androidx.compose.runtime.Composer otherComposer = (androidx.compose.runtime.Composer)composerObject;
            ((Integer)changedObject).intValue();
            int otherChanged = b2.b_2.D(24585);
            CallComposables.showChatMessage(this.entry, this.label, this.selection, this.session, this.onAction, this.extras, this.title, this.bubble, otherComposer, otherChanged);
            return u9.q_2.a;
      }
   }
}
