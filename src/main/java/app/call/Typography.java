/*
 * Builds Compose font families and text styles. The public field holds a Cinzel family with a
 * single font at weight 600. The static block builds a Manrope family at weights 400, 500, 600 and
 * 700. It then takes base styles from a default material3 Typography and passes each one, with a
 * size, a weight and the Manrope family, to x3.TextKt.a.
 */
package app.call;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontVariation;
import androidx.compose.ui.text.font.FontWeight;
import com.lanledor.chat.kids.R;
import kotlin.collections.ArraysKt;

public abstract class Typography {
    /**
     * The font's FontWeight and its variation weight setting both state 600, so the two
     * declarations agree.
     */
    public static final FontFamily cinzelFontFamily = FontFamilyKt.FontFamily(ArraysKt.asList(new Font[]{b4.FontKt.resourceFont(R.font.cinzel, FontWeight.Companion.getW600(), new FontVariation.Settings(FontVariation.INSTANCE.weight(600)))}));

    static {
        // These four weights are shared by the Manrope fonts and the styles derived below.
        FontWeight regular = FontWeight.Companion.getW400();
        FontWeight medium = FontWeight.Companion.getW500();
        FontWeight semiBold = FontWeight.Companion.getW600();
        FontWeight bold = FontWeight.Companion.getW700();
        // The same Manrope resource is listed four times, each entry pairing a FontWeight with a
        // variation setting of the same value (400, 500, 600, 700), so the family can resolve each
        // of those weights.
        FontFamily manropeFontFamily = FontFamilyKt.FontFamily(ArraysKt.asList(new Font[]{b4.FontKt.resourceFont(R.font.manrope, regular, new FontVariation.Settings(FontVariation.INSTANCE.weight(400))), b4.FontKt.resourceFont(R.font.manrope, medium, new FontVariation.Settings(FontVariation.INSTANCE.weight(500))), b4.FontKt.resourceFont(R.font.manrope, semiBold, new FontVariation.Settings(FontVariation.INSTANCE.weight(600))), b4.FontKt.resourceFont(R.font.manrope, bold, new FontVariation.Settings(FontVariation.INSTANCE.weight(700)))}));
        // The library's default styles (material3 Typography's, from its type-scale tokens).
        androidx.compose.material3.Typography defaults = new androidx.compose.material3.Typography();
        // displayLarge and displayMedium both take bodyLarge from the defaults.
        TextStyle displayLarge = defaults.getBodyLarge();
        TextStyle displayMedium = defaults.getBodyLarge();
        // 0x7fff sets every bit from 1 through 16384, so each of these conditions is true and no
        // style is null; displaySmall, headlineMedium, headlineSmall and titleSmall take bodyLarge
        // rather than their own defaults.
        TextStyle displaySmall = (0x7fff & 4) != 0 ? defaults.getBodyLarge() : null;
        TextStyle headlineLarge = (0x7fff & 8) != 0 ? defaults.getHeadlineLarge() : null;
        TextStyle headlineMedium = (0x7fff & 16) != 0 ? defaults.getBodyLarge() : null;
        TextStyle headlineSmall = (0x7fff & 32) != 0 ? defaults.getBodyLarge() : null;
        TextStyle titleLarge = (0x7fff & 64) != 0 ? defaults.getTitleLarge() : null;
        TextStyle titleMedium = (0x7fff & 128) != 0 ? defaults.getTitleMedium() : null;
        TextStyle titleSmall = (0x7fff & 256) != 0 ? defaults.getBodyLarge() : null;
        TextStyle bodyLarge = (0x7fff & 512) != 0 ? defaults.getBodyLarge() : null;
        TextStyle bodyMedium = (0x7fff & 1024) != 0 ? defaults.getBodyMedium() : null;
        TextStyle bodySmall = (0x7fff & 2048) != 0 ? defaults.getBodySmall() : null;
        TextStyle labelLarge = (0x7fff & 4096) != 0 ? defaults.getLabelLarge() : null;
        TextStyle labelMedium = (0x7fff & 8192) != 0 ? defaults.getLabelMedium() : null;
        TextStyle labelSmall = (0x7fff & 16384) != 0 ? defaults.getLabelSmall() : null;
        // The derived styles are built but their results are not kept.
        x3.TextKt.a(TextStyle.Companion, headlineLarge, 0L, u7.a_2.z(28), bold, manropeFontFamily, 0L, 0L, null, 16777177);
        x3.TextKt.a(TextStyle.Companion, titleLarge, 0L, u7.a_2.z(18), bold, manropeFontFamily, 0L, 0L, null, 16777177);
        x3.TextKt.a(TextStyle.Companion, titleMedium, 0L, u7.a_2.z(16), bold, manropeFontFamily, 0L, 0L, null, 16777177);
        x3.TextKt.a(TextStyle.Companion, bodyLarge, 0L, u7.a_2.z(15), medium, manropeFontFamily, 0L, 0L, null, 16777177);
        x3.TextKt.a(TextStyle.Companion, bodyMedium, 0L, u7.a_2.z(14), regular, manropeFontFamily, 0L, 0L, null, 16777177);
        x3.TextKt.a(TextStyle.Companion, bodySmall, 0L, u7.a_2.z(12), regular, manropeFontFamily, 0L, 0L, null, 16777177);
        // The label calls pass 0L in the size position and a different final int from the calls
        // above; they use bold or semiBold with the Manrope family.
        x3.TextKt.a(TextStyle.Companion, labelLarge, 0L, 0L, bold, manropeFontFamily, 0L, 0L, null, 16777179);
        x3.TextKt.a(TextStyle.Companion, labelMedium, 0L, 0L, semiBold, manropeFontFamily, 0L, 0L, null, 16777179);
        x3.TextKt.a(TextStyle.Companion, labelSmall, 0L, 0L, semiBold, manropeFontFamily, 0L, 0L, null, 16777179);
    }
}
