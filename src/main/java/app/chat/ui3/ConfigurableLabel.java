/*
 * Captures the arguments of an avatar call so it can be run again as a two-argument composable.
 * invoke drops the incoming changed value and calls UiHelpers.avatar with the stored label, count,
 * flag, note and size, the given composer, b2.b_2.D(changedSeed | 1) and extraFlags.
 */
package app.chat.ui3;

public final class ConfigurableLabel implements kotlin.jvm.functions.Function2 {
   public final String label;
   public final Integer count;
   public final boolean flag;
   public final String note;
   public final int size;
   public final int changedSeed;
   public final int extraFlags;

   public ConfigurableLabel(String label, Integer count, boolean flag, String note, int size, int changedSeed, int extraFlags) {
      this.label = label;
      this.count = count;
      this.flag = flag;
      this.note = note;
      this.size = size;
      this.changedSeed = changedSeed;
      this.extraFlags = extraFlags;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerObject;
      ((Integer)changedObject).intValue();
      // OR-ing 1 sets the lowest bit of the seed before it is passed on; for example, a seed of 6
      // becomes 7.
      int changed = b2.b_2.D(this.changedSeed | 1);
      UiHelpers.avatar(this.label, this.count, this.flag, this.note, this.size, composer, changed, this.extraFlags);
      return u9.q_2.a;
   }
}
