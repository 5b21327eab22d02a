package app.theme;

public final class FontFamilies {
   public final b4.m_2 manrope;
   public final b4.m_2 nunito;
   public final b4.m_2 inter;

   public FontFamilies(b4.m_2 manrope, b4.m_2 nunito, b4.m_2 inter) {
      this.manrope = manrope;
      this.nunito = nunito;
      this.inter = inter;
   }
}
