package app.call;

import com.lanledor.chat.kids.R;

public abstract class Typography {
    public static final b4.m_2 cinzelFontFamily = new b4.m_2(v9.l_2.f0(new b4.a0_2[]{new b4.a0_2(R.font.cinzel, b4.u_2.Q, new b4.t_2(a0.g_2.d0(600)))}));

    static {
        b4.u_2 regular = b4.u_2.O;
        b4.u_2 medium = b4.u_2.P;
        b4.u_2 semiBold = b4.u_2.Q;
        b4.u_2 bold = b4.u_2.R;
        b4.m_2 manropeFontFamily = new b4.m_2(v9.l_2.f0(new b4.a0_2[]{new b4.a0_2(R.font.manrope, regular, new b4.t_2(a0.g_2.d0(400))), new b4.a0_2(R.font.manrope, medium, new b4.t_2(a0.g_2.d0(500))), new b4.a0_2(R.font.manrope, semiBold, new b4.t_2(a0.g_2.d0(600))), new b4.a0_2(R.font.manrope, bold, new b4.t_2(a0.g_2.d0(700)))}));
        x3.n0_2 displayLarge = a2.s0_2.a;
        x3.n0_2 displayMedium = a2.s0_2.a;
        x3.n0_2 displaySmall = (0x7fff & 4) != 0 ? a2.s0_2.a : null;
        x3.n0_2 headlineLarge = (0x7fff & 8) != 0 ? a2.s0_2.g : null;
        x3.n0_2 headlineMedium = (0x7fff & 16) != 0 ? a2.s0_2.a : null;
        x3.n0_2 headlineSmall = (0x7fff & 32) != 0 ? a2.s0_2.a : null;
        x3.n0_2 titleLarge = (0x7fff & 64) != 0 ? a2.s0_2.m : null;
        x3.n0_2 titleMedium = (0x7fff & 128) != 0 ? a2.s0_2.n : null;
        x3.n0_2 titleSmall = (0x7fff & 256) != 0 ? a2.s0_2.a : null;
        x3.n0_2 bodyLarge = (0x7fff & 512) != 0 ? a2.s0_2.a : null;
        x3.n0_2 bodyMedium = (0x7fff & 1024) != 0 ? a2.s0_2.b : null;
        x3.n0_2 bodySmall = (0x7fff & 2048) != 0 ? a2.s0_2.c : null;
        x3.n0_2 labelLarge = (0x7fff & 4096) != 0 ? a2.s0_2.j : null;
        x3.n0_2 labelMedium = (0x7fff & 8192) != 0 ? a2.s0_2.k : null;
        x3.n0_2 labelSmall = (0x7fff & 16384) != 0 ? a2.s0_2.l : null;
        // The derived styles are built but their results are not kept.
        x3.n0_2.a(headlineLarge, 0L, u7.a_2.z(28), bold, manropeFontFamily, 0L, 0L, null, 16777177);
        x3.n0_2.a(titleLarge, 0L, u7.a_2.z(18), bold, manropeFontFamily, 0L, 0L, null, 16777177);
        x3.n0_2.a(titleMedium, 0L, u7.a_2.z(16), bold, manropeFontFamily, 0L, 0L, null, 16777177);
        x3.n0_2.a(bodyLarge, 0L, u7.a_2.z(15), medium, manropeFontFamily, 0L, 0L, null, 16777177);
        x3.n0_2.a(bodyMedium, 0L, u7.a_2.z(14), regular, manropeFontFamily, 0L, 0L, null, 16777177);
        x3.n0_2.a(bodySmall, 0L, u7.a_2.z(12), regular, manropeFontFamily, 0L, 0L, null, 16777177);
        x3.n0_2.a(labelLarge, 0L, 0L, bold, manropeFontFamily, 0L, 0L, null, 16777179);
        x3.n0_2.a(labelMedium, 0L, 0L, semiBold, manropeFontFamily, 0L, 0L, null, 16777179);
        x3.n0_2.a(labelSmall, 0L, 0L, semiBold, manropeFontFamily, 0L, 0L, null, 16777179);
    }
}
