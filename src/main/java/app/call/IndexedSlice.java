package app.call;

public final class IndexedSlice extends ProtocolCodec {
   public final int offset;
   public final int count;
   public final int[] values;

   public IndexedSlice(int offset, int count, int[] values) {
      this.offset = offset;
      this.count = count;
      this.values = values;
   }
}
