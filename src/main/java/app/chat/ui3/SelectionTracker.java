/*
 * Mutable record for one id: two independent HashSets of keys that start empty, and a changed flag
 * that starts false.
 */
package app.chat.ui3;

import java.util.HashSet;

public final class SelectionTracker {
   public boolean changed;
   public final long id;
   public final HashSet selectedKeys = new HashSet();
   public final HashSet expandedKeys = new HashSet();

   public SelectionTracker(long id) {
      this.id = id;
   }
}
