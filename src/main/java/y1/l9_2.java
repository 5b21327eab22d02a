package y1;

import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/** material3 TypographyKt: LocalTypography, also under the names the readable rewrites read it by. */
public final class l9_2 {
    public static final ProvidableCompositionLocal<Typography> a = TypographyKt.getLocalTypography();
    public static final ProvidableCompositionLocal<Typography> LocalTypography = a;
    public static final ProvidableCompositionLocal<Typography> localTypography = a;
    public static final ProvidableCompositionLocal<Typography> LOCAL = a;
    public static final ProvidableCompositionLocal<Typography> local = a;
    public static final ProvidableCompositionLocal<Typography> key = a;
    public static final ProvidableCompositionLocal<Typography> instance = a;

    private l9_2() {
    }
}
