package app.theme;

import java.util.ArrayList;

public abstract class FontWeights {
   public static final u9.k_2 defaultFontFamilies$delegate = a.a_2.F(new ThemeDefaultsProvider(0));

   public static final b4.m_2 createWeights(int resId) {
      Iterable iterable = b0.j_2.F(new Integer[]{400, 500, 600, 700, 800});
      int capacity = v9.n_2.h0(iterable, 10);
      ArrayList list = new ArrayList<>(capacity);
      for (Number number : (Iterable<Number>) iterable) {
         int weight = number.intValue();
         b4.u_2 fontWeight = new b4.u_2(weight);
         if (1 > weight || weight >= 1001) {
            d4.a_2.a("'wght' value must be in [1, 1000]. Actual: " + weight);
         }
         b4.s_2[] settings = {new b4.s_2(weight)};
         b4.t_2 variationSettings = new b4.t_2(settings);
         list.add(new b4.a0_2(resId, fontWeight, variationSettings));
      }
      return new b4.m_2(list);
   }
}
