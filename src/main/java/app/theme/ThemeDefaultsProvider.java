/*
 * Serves many lazy defaults from one Function0: the number given to the constructor fixes which
 * value invoke returns, and each lazy holder constructs its own instance with its own number, as
 * FontWeights does with 0. invoke builds a new object on each call, so the holder, not this class,
 * is what keeps one shared value.
 */
package app.theme;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.snapshots.SnapshotStateObserver;
import androidx.compose.ui.graphics.AndroidPath_androidKt;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.vector.PathParser;

import com.lanledor.chat.kids.R;

import app.chat.ui3.NamedThreadFactory;

import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.Regex;

import kotlinx.coroutines.Dispatchers;

import uniffi.chatoperia_mls_ffi.UniffiLib;

/**
 * Lazy defaults R8 merged into one class; [$tmp0_safe_call] picks the value. The kinds this file
 * does not name (12, 13, 17, 20, 21, 23, 27 and above 28) were served libraries' own defaults
 * (composition local and remembered values), which the libraries' artifacts hold.
 */
public final class ThemeDefaultsProvider implements Function0 {
   public final int $tmp0_safe_call;

   public ThemeDefaultsProvider(int $tmp0_safe_call) {
      this.$tmp0_safe_call = $tmp0_safe_call;
   }

   /** The speech bubble outline (1024 units square). */
   private static Path bubble() {
      PathParser pathBuilder = new PathParser();
      // Starts at the top centre, draws an elliptical arc round to the lower left, runs a tail out
      // to 150,880 and back to 196,704, then closes with a second arc to the start.
      pathBuilder.parsePathString("M512,150 A372,352 0 1 1 262,772 L150,880 L196,704 A372,352 0 0 1 512,150 Z");
      return pathBuilder.toPath(AndroidPath_androidKt.Path());
   }

   @Override
   public final Object invoke() {
      switch (this.$tmp0_safe_call) {
         case 0:
            return new FontFamilies(FontWeights.createWeights(R.font.manrope), FontWeights.createWeights(R.font.nunito), FontWeights.createWeights(R.font.inter));
         case 1:
         case 3:
         case 4:
            // Cases 1, 3 and 4 each parse the outline again and return a separate Path.
            return bubble();
         case 2:
            return CallState.PERSONAL.tokens();
         case 5:
         case 16:
            return null;
         case 6:
            // Every call creates a new single-thread executor, so invoking this twice gives two
            // threads.
            return Executors.newSingleThreadExecutor(new NamedThreadFactory(3));
         case 7:
            // Matches text such as {"mandatory":[3,17]} with an optional trailing newline: either
            // an empty list or one to sixteen numbers, each one to nine digits with no leading
            // zero.
            return new Regex("\\{\"mandatory\":\\[(([1-9][0-9]{0,8})(,[1-9][0-9]{0,8}){0,15})?\\]\\}\\n?");
         case 8:
            // Kind 8 has no default: reading it fails with this message.
            throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
         case 9: {
            // Runs each change notice where it is handed in.
            SnapshotStateObserver cleanupThread = new SnapshotStateObserver(command -> {
               command.invoke();
               return Unit.INSTANCE;
            });
            // The observer is started before it is returned, so callers receive one that is
            // already listening for state changes.
            cleanupThread.start();
            return cleanupThread;
         }
         case 10:
            return UniffiLib.Companion.createInstance();
         case 11:
            return UniffiLib.Companion.createCleaner();
         case 14:
            return new ScrollState(0);
         case 15:
            return Dispatchers.getIO();
         case 18:
         case 22:
         case 26:
            return Boolean.TRUE;
         case 19:
            return Unit.INSTANCE;
         case 24:
            return b2.b_2.v(Boolean.FALSE);
         case 25:
            return 0.0F;
         case 28:
            return Boolean.FALSE;
         default:
            return null;
      }
   }
}
