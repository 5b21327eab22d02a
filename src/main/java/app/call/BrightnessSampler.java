/*
 * Receives the outcome of a PixelCopy into a bitmap and reports the bitmap's average brightness,
 * from 0 to 255, through the callback, or -1 when the copy failed. The bitmap is recycled on both
 * paths, so it must not be used after this listener fires.
 */
package app.call;

import android.graphics.Bitmap;
import android.view.PixelCopy;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BrightnessSampler implements PixelCopy.OnPixelCopyFinishedListener {

    public final Bitmap bitmap;

    public final Function1<Integer, Unit> callback;

    public BrightnessSampler(Bitmap bitmap, Function1<Integer, Unit> callback) {
        this.bitmap = bitmap;
        this.callback = callback;
    }

    @Override
    public final void onPixelCopyFinished(int result) {
        Bitmap bitmap = this.bitmap;
        Function1<Integer, Unit> callback = this.callback;
        // PixelCopy reports success as 0; any other code is treated as a failure.
        if (result != 0) {
            bitmap.recycle();
            callback.invoke(-1);
            return;
        }
        // Average brightness over a 24x24 sample, per pixel the mean of R, G and B.
        int[] pixels = new int[576];
        // Reads only the top-left 24x24 region, so the bitmap must be at least 24 pixels wide and
        // high or getPixels throws.
        bitmap.getPixels(pixels, 0, 24, 0, 0, 24, 24);
        bitmap.recycle();
        long sum = 0;
        for (int index = 0; index < 576; index++) {
            int pixel = pixels[index];
            // Alpha is ignored; for example, pixel 0xFF806040 gives (64 + 128 + 96) / 3 = 96.
            sum += (long) (((pixel & 255) + ((pixel >> 16) & 255) + ((pixel >> 8) & 255)) / 3);
        }
        // Integer division truncates the mean, so the result stays within 0 to 255.
        callback.invoke((int) (sum / 576));
    }
}
