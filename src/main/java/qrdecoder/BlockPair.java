package qrdecoder;

/** One QR data block: its data codeword count and its data plus EC codewords. */
public final class BlockPair {
    public final int numDataCodewords;
    public final byte[] data;

    public BlockPair(int numDataCodewords, byte[] data) {
        this.numDataCodewords = numDataCodewords;
        this.data = data;
    }
}
