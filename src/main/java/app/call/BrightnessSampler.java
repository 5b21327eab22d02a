package app.call;

import android.graphics.Bitmap;
import android.view.PixelCopy;

public final class BrightnessSampler implements PixelCopy.OnPixelCopyFinishedListener {

    public final Bitmap bitmap;

    public final SizeCallback callback;

    public BrightnessSampler(Bitmap bitmap, SizeCallback callback) {
        this.bitmap = bitmap;
        this.callback = callback;
    }

    @Override
    public final void onPixelCopyFinished(int result) {
        Bitmap bitmap = this.bitmap;
        SizeCallback callback = this.callback;
        if (result != 0) {
            bitmap.recycle();
            callback.invoke(-1);
            return;
        }
        // Average brightness over a 24x24 sample, per pixel the mean of R, G and B.
        int[] pixels = new int[576];
        bitmap.getPixels(pixels, 0, 24, 0, 0, 24, 24);
        bitmap.recycle();
        long sum = 0;
        for (int index = 0; index < 576; index++) {
            int pixel = pixels[index];
            sum += (long) (((pixel & 255) + ((pixel >> 16) & 255) + ((pixel >> 8) & 255)) / 3);
        }
        callback.invoke((int) (sum / 576));
    }
}
