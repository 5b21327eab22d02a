package app.theme;

import app.chat.task.l3_2;

import com.lanledor.chat.kids.R;

import app.chat.ui3.NamedThreadFactory;

import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function0;

import app.call.MappingFunction;

import uniffi.chatoperia_mls_ffi.UniffiLib;

import y1.c3_2;
import y1.f4_2;
import y1.w3_2;
import y1.y3_2;

public final class ThemeDefaultsProvider implements Function0 {
   public final int $tmp0_safe_call;

   public ThemeDefaultsProvider(int $tmp0_safe_call) {
      this.$tmp0_safe_call = $tmp0_safe_call;
   }

   @Override
   public final Object invoke() {
      switch (this.$tmp0_safe_call) {
         case 0:
            return new FontFamilies(FontWeights.createWeights(R.font.manrope), FontWeights.createWeights(R.font.nunito), FontWeights.createWeights(R.font.inter));
         case 1: {
            a3.e0_2 pathBuilder = new a3.e0_2(0);
            pathBuilder.u("M512,150 A372,352 0 1 1 262,772 L150,880 L196,704 A372,352 0 0 1 512,150 Z");
            return a3.e0_2.z(pathBuilder);
         }
         case 2:
            return CallState.PERSONAL.tokens();
         case 3: {
            a3.e0_2 pathBuilder = new a3.e0_2(0);
            pathBuilder.u("M512,150 A372,352 0 1 1 262,772 L150,880 L196,704 A372,352 0 0 1 512,150 Z");
            return a3.e0_2.z(pathBuilder);
         }
         case 4: {
            a3.e0_2 pathBuilder = new a3.e0_2(0);
            pathBuilder.u("M512,150 A372,352 0 1 1 262,772 L150,880 L196,704 A372,352 0 0 1 512,150 Z");
            return a3.e0_2.z(pathBuilder);
         }
         case 5: {
            b2.j0_2 compositionLocal = s1.g_2.a;
            return null;
         }
         case 6:
            return Executors.newSingleThreadExecutor(new NamedThreadFactory(3));
         case 7:
            return new qa.i_2("\\{\"mandatory\":\\[(([1-9][0-9]{0,8})(,[1-9][0-9]{0,8}){0,15})?\\]\\}\\n?");
         case 8:
            throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
         case 9: {
            l2.v cleanupThread = new l2.v(new MappingFunction(4));
            cleanupThread.d();
            return cleanupThread;
         }
         case 10:
            return UniffiLib.Companion.createInstance();
         case 11:
            return UniffiLib.Companion.createCleaner();
         case 12: {
            b2.j0_2 compositionLocal = androidx.compose.foundation.c_2.a;
            return w0.b0_2.a;
         }
         case 13:
            return new w0.z0_2();
         case 14:
            return new w0.i1_2(0);
         case 15: {
            za.e_2 dispatcher = sa.e0_2.a;
            return za.d_2.M;
         }
         case 16: {
            b2.j0_2 compositionLocal = w1.k0_2.a;
            return null;
         }
         case 17:
            return w1.f1_2.b;
         case 18: {
            float dimension = y0.x_2.a;
            return Boolean.TRUE;
         }
         case 19: {
            float dimension = y0.x_2.a;
            return u9.q_2.a;
         }
         case 20: {
            float dimension = y1.k_2.a;
            return c3_2.a_3;
         }
         case 21:
            return y1.h1_2.e(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -1);
         case 22: {
            l3_2 compositionLocal = y1.h1_2.a;
            return Boolean.TRUE;
         }
         case 23:
            return b2.b_2.v(new c4.y_2(0L, 7, null));
         case 24:
            return b2.b_2.v(Boolean.FALSE);
         case 25:
            return 0.0F;
         case 26: {
            k3.m_2 value = w3_2.a_3;
            return Boolean.TRUE;
         }
         case 27:
            return new j4.f_2(48);
         case 28: {
            l3_2 compositionLocal = y3_2.a_3;
            return Boolean.FALSE;
         }
         default:
            return f4_2.a;
      }
   }
}
