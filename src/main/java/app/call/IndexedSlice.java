/*
 * Holds a width, a height and a pixel array, keeping the caller's array reference without checking
 * its length.
 */
package app.call;

public final class IndexedSlice extends ProtocolCodec {
   public final int width;
   public final int height;
   public final int[] pixels;

   public IndexedSlice(int width, int height, int[] pixels) {
      this.width = width;
      this.height = height;
      this.pixels = pixels;
   }
}
