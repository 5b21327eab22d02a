/*
 * Turns a variable font resource into a FontFamily of five weights and keeps the app's shared
 * families behind a lazy value.
 */
package app.theme;

import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontVariation;
import androidx.compose.ui.text.font.FontWeight;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class FontWeights {
   /**
    * Built on first access by ThemeDefaultsProvider(0); Kotlin's default lazy is synchronized, so
    * concurrent first reads still build the three families only once.
    */
   public static final Lazy<FontFamilies> defaultFontFamilies = LazyKt.lazy(new ThemeDefaultsProvider(0));

   /** The variable font resId as a family of its weights 400 to 800 (each set on the 'wght' axis). */
   public static final FontFamily createWeights(int resId) {
      List<Integer> iterable = Arrays.asList(400, 500, 600, 700, 800);
      ArrayList<Font> list = new ArrayList<>(iterable.size());
      for (int weight : iterable) {
         FontWeight fontWeight = new FontWeight(weight);
         // FontVariation.weight refuses a value outside [1, 1000].
         FontVariation.Settings variationSettings = new FontVariation.Settings(FontVariation.INSTANCE.weight(weight));
         list.add(b4.FontKt.resourceFont(resId, fontWeight, variationSettings));
      }
      // The family lists its fonts in ascending weight, 400 first and 800 last.
      return FontFamilyKt.FontFamily(list);
   }
}
