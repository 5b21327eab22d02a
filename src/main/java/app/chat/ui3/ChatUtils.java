package app.chat.ui3;

import android.content.res.TypedArray;
import android.media.MediaMetadataRetriever;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.PreconditionsKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.ui.layout.MeasurePolicy;
import app.chat.task.ComposeRuntime;
import kotlin.KotlinNothingValueException;
import kotlin.jvm.functions.Function2;
import uniffi.chatoperia_mls_ffi.MlsGroupHandle;

public abstract class ChatUtils {

    /** The outline that applies a layout node's composite key hash ({@link he#u}), under the name ComposeLambda calls. */
    public static final void applyCompositeKeyHash(int hash, Composer composer, int key, Function2 block) {
        he.u(hash, composer, key, block);
    }

    /** A layout node's composite key hash (ComposeRuntime.updateKeyHash), under the name the meeting's chat calls it by. */
    public static void setCompositeKeyHash(int hash, Composer composer, int key, kotlin.jvm.functions.Function2 block) {
        app.chat.task.ComposeRuntime.updateKeyHash(hash, composer, key, block);
    }

    public static final float scaleAndOffset(float f, float f2, float f3, float f4) {
        return ((f - f2) * f3) + f4;
    }

    public static final int hashFloat(float f, int i, int i2) {
        return (i + Float.hashCode(f)) * i2;
    }

    public static final int hashString(int i, int i2, String str) {
        return (i + str.hashCode()) * i2;
    }

    public static final int hashObject(int i, int i2, Object snackbarHost) {
        return (i + snackbarHost.hashCode()) * i2;
    }

    public static final int hashBoolean(int i, int i2, boolean z) {
        return (i + Boolean.hashCode(z)) * i2;
    }

    public static final int hashLong(long j, int i, int i2) {
        return (i + Long.hashCode(j)) * i2;
    }

    public static final int hashList(List list, int i, int i2) {
        return (i + list.hashCode()) * i2;
    }

    public static final ProvidedValue lookupByLong(long j, ProvidableCompositionLocal valueProvider) {
        return u2.GraphicsKt.providesColor(valueProvider, j);
    }

    public static final KotlinNothingValueException failWithMessage(String str) {
        PreconditionsKt.throwIllegalStateException(str);
        return new KotlinNothingValueException();
    }

    public static final ClassCastException castFailure(Object obj) {
        obj.getClass();
        return new ClassCastException();
    }

    public static final String concatLong(long j, String str) {
        return str + j;
    }

    public static final String concatFields(String str, int i, String str2, int i2, String str3) {
        return str + i + str2 + i2 + str3;
    }

    public static final String concatStrings(String str, String str2) {
        return str + str2;
    }

    public static final String prefixWithHandleName(String str, MlsGroupHandle mlsGroupHandle) {
        return mlsGroupHandle.getClass().getSimpleName().concat(str);
    }

    public static final String appendFloatAndChar(StringBuilder sb, float f, char c) {
        sb.append(f);
        sb.append(c);
        return sb.toString();
    }

    public static final String appendIntAndString(StringBuilder sb, int i, String str) {
        sb.append(i);
        sb.append(str);
        return sb.toString();
    }

    public static final String appendFour(StringBuilder sb, String str, String str2, String str3, String str4) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
        return sb.toString();
    }

    public static final HashMap singleEntryMap(Class cls, Object valueBox) {
        HashMap map = new HashMap();
        map.put(cls, valueBox);
        return map;
    }

    public static final Map toUnmodifiableMap(HashMap hashMap) {
        return Collections.unmodifiableMap(new HashMap(hashMap));
    }

    public static final Function2 bindSlots(Composer composer2, MeasurePolicy boxMeasurePolicy, Composer composer22, CompositionLocalMap compositionLocalMap) {
        ComposeRuntime.set(composer2, m3.j_2.SetMeasurePolicy, boxMeasurePolicy);
        ComposeRuntime.set(composer22, m3.j_2.SetResolvedCompositionLocals, compositionLocalMap);
        return m3.j_2.SetCompositeKeyHash;
    }

    /** startKeyedBlock, under the name a readable rewrite calls: applies a layout node's composite key hash. */
    public static final void applyKeyHash(int i, Composer composer2, int i2, Function2 composeSlotKey) {
        startKeyedBlock(i, composer2, i2, composeSlotKey);
    }

    /** concatStrings, under the name a readable rewrite calls. */
    public static final String concat(String str, String str2) {
        return concatStrings(str, str2);
    }

    public static final void startKeyedBlock(int i, Composer composer2, int i2, Function2 composeSlotKey) {
        composer2.updateRememberedValue(i);
        composer2.apply(i2, composeSlotKey);
    }

    public static final void appendFormattedLong(long j, StringBuilder sb, String str) {
        sb.append((Object) u2.GraphicsKt.i(Color.Companion, j));
        sb.append(str);
    }

    public static final void closeResource(AutoCloseable autoCloseable) throws Exception {
        if (autoCloseable instanceof AutoCloseable) {
            autoCloseable.close();
            return;
        }
        if (autoCloseable instanceof ExecutorService) {
            ExecutorService executorService = (ExecutorService) autoCloseable;
            if (executorService != ForkJoinPool.commonPool()) {
                boolean terminated = executorService.isTerminated();
                if (!terminated) {
                    executorService.shutdown();
                    // Waits until terminated; the first interrupt forces shutdown and is restored afterwards.
                    boolean interrupted = false;
                    while (!terminated) {
                        try {
                            terminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                        } catch (InterruptedException e) {
                            if (!interrupted) {
                                executorService.shutdownNow();
                                interrupted = true;
                            }
                        }
                    }
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
            return;
        }
        if (autoCloseable instanceof TypedArray) {
            ((TypedArray) autoCloseable).recycle();
            return;
        }
        if (!(autoCloseable instanceof MediaMetadataRetriever)) {
            throw new IllegalArgumentException();
        }
        ((MediaMetadataRetriever) autoCloseable).release();
    }

    public static final void requireNull(Object obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }

    /** resetAndSeek, under the name the outlined field's cutout calls: restores the canvas and the context's size. */
    public static final void restoreDraw(DrawContext canvasSaveState, long j) {
        resetAndSeek(canvasSaveState, j);
    }

    /** resetAndSeek, under the name the wave ring's drawing (WaveRingDrawer) calls. */
    public static final void restoreCanvas(DrawContext canvasSaveState, long j) {
        resetAndSeek(canvasSaveState, j);
    }

    public static final void resetAndSeek(DrawContext canvasSaveState, long j) {
        he.y(canvasSaveState, j);
    }

    // The helpers ChatTask (app.chat.task) calls by these names.

    /** An alias as typed (Helpers.normalizeHandle). */
    public static final String normalizeAlias(String text) {
        return app.util.Helpers.normalizeHandle(text);
    }

    /** Why [alias] can't be one (Helpers.validateUsername), or null when it can. */
    public static final String aliasError(String alias) {
        return app.util.Helpers.validateUsername(alias);
    }

    /** Why [digits] can't follow an alias (Helpers.validateDigits), or null when they can. */
    public static final String digitsError(String digits) {
        return app.util.Helpers.validateDigits(digits);
    }

    /** A name as it is stored and sent (Helpers.normalizeName); null when it can't be one. */
    public static final String normalizeText(String name) {
        return app.util.Helpers.INSTANCE.normalizeName(name);
    }

    /** The picture at [uri], scaled down and as JPEG (downscaleImage); null when it can't be read as one. */
    public static final ScaledImage readImage(android.content.Context context, android.net.Uri uri) {
        return ImageDownscaleKt.downscaleImage(context, uri);
    }

    /** A picture in another format, as JPEG; null when it can't be read as a picture. */
    public static final byte[] toJpeg(byte[] data) {
        android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) {
            return null;
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }
}
