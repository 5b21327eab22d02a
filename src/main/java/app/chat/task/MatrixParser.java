package app.chat.task;

import app.sync.Concat;
import app.util.Helpers;

import com.google.zxing.FormatException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.Version;

import qrdecoder.FormatInfo;

/**
 * Reads a QR symbol's version and format information from its module matrix, caching both.
 * With mirrored set, every module is read at (y,x) instead of (x,y).
 */
public final class MatrixParser {
    // every valid 18-bit version word, for versions 7 to 40
    private static final int[] VERSION_CODES = new int[34];

    static {
        for (int i = 0; i < VERSION_CODES.length; i++) {
            VERSION_CODES[i] = ((i + 7) << 12) | FormatInfo.bchRemainder(i + 7, 0x1F25);
        }
    }

    public final BitMatrix matrix;
    public Version parsedVersion;
    public FormatInfo parsedFormatInfo;
    public boolean mirrored;

    public MatrixParser(BitMatrix matrix) throws FormatException {
        int dimension = matrix.getHeight();
        if (dimension < 21 || (dimension & 3) != 1) {
            throw FormatException.getFormatInstance();
        }
        this.matrix = matrix;
    }

    private int copyBit(int i, int j, int bits) {
        boolean bit = mirrored ? matrix.get(j, i) : matrix.get(i, j);
        return bit ? (bits << 1) | 1 : bits << 1;
    }

    /** Both copies of the format word: around the top-left finder, and split over the other two. */
    public FormatInfo readFormatInfo() throws FormatException {
        if (parsedFormatInfo != null) {
            return parsedFormatInfo;
        }
        int bits1 = 0;
        for (int i = 0; i < 6; i++) {
            bits1 = copyBit(i, 8, bits1);
        }
        bits1 = copyBit(7, 8, bits1);
        bits1 = copyBit(8, 8, bits1);
        bits1 = copyBit(8, 7, bits1);
        for (int j = 5; j >= 0; j--) {
            bits1 = copyBit(8, j, bits1);
        }
        int dimension = matrix.getHeight();
        int bits2 = 0;
        for (int j = dimension - 1; j >= dimension - 7; j--) {
            bits2 = copyBit(8, j, bits2);
        }
        for (int i = dimension - 8; i < dimension; i++) {
            bits2 = copyBit(i, 8, bits2);
        }
        parsedFormatInfo = FormatInfo.decode(bits1, bits2);
        if (parsedFormatInfo == null) {
            throw FormatException.getFormatInstance();
        }
        return parsedFormatInfo;
    }

    /** Versions up to 6 follow from the size; larger ones from either version block. */
    public Version readVersion() throws FormatException {
        if (parsedVersion != null) {
            return parsedVersion;
        }
        int dimension = matrix.getHeight();
        int provisional = (dimension - 17) / 4;
        if (provisional <= 6) {
            return Version.getVersionForNumber(provisional);
        }
        int bits = 0;
        for (int j = 5; j >= 0; j--) {
            for (int i = dimension - 9; i >= dimension - 11; i--) {
                bits = copyBit(i, j, bits);
            }
        }
        Version version = decodeVersion(bits);
        if (version == null || version.getDimensionForVersion() != dimension) {
            bits = 0;
            for (int i = 5; i >= 0; i--) {
                for (int j = dimension - 9; j >= dimension - 11; j--) {
                    bits = copyBit(i, j, bits);
                }
            }
            version = decodeVersion(bits);
        }
        if (version == null || version.getDimensionForVersion() != dimension) {
            throw FormatException.getFormatInstance();
        }
        parsedVersion = version;
        return version;
    }

    private static Version decodeVersion(int bits) {
        int bestDiff = Integer.MAX_VALUE;
        int best = 0;
        for (int i = 0; i < VERSION_CODES.length; i++) {
            if (VERSION_CODES[i] == bits) {
                return Version.getVersionForNumber(i + 7);
            }
            int diff = Integer.bitCount(bits ^ VERSION_CODES[i]);
            if (diff < bestDiff) {
                best = i + 7;
                bestDiff = diff;
            }
        }
        return bestDiff <= 3 ? Version.getVersionForNumber(best) : null;
    }

    /** Applies the parsed data mask again, which undoes an earlier unmasking. */
    public void resetMask() {
        if (parsedFormatInfo == null) {
            return;
        }
        int mask = Concat.bitsFor(8)[parsedFormatInfo.dataMask];
        int dimension = matrix.getHeight();
        for (int i = 0; i < dimension; i++) {
            for (int j = 0; j < dimension; j++) {
                if (Helpers.ditherPattern(mask, i, j)) {
                    matrix.flip(j, i);
                }
            }
        }
    }
}
