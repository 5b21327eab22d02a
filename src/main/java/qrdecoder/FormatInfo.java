package qrdecoder;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

/** A QR symbol's format information: its error-correction level and data-mask index. */
public final class FormatInfo {
    private static final int MASK = 0x5412;
    // every valid masked 15-bit format word, indexed by its 5 data bits
    private static final int[] MASKED_CODES = new int[32];

    static {
        for (int data = 0; data < 32; data++) {
            MASKED_CODES[data] = ((data << 10) | bchRemainder(data, 0x537)) ^ MASK;
        }
    }

    public final ErrorCorrectionLevel ecLevel;
    public final int dataMask;

    private FormatInfo(int data) {
        this.ecLevel = ErrorCorrectionLevel.forBits((data >> 3) & 3);
        this.dataMask = data & 7;
    }

    /** The remainder of value·x^(degree of poly) divided by poly over GF(2). */
    public static int bchRemainder(int value, int poly) {
        int polyBits = 32 - Integer.numberOfLeadingZeros(poly);
        value <<= polyBits - 1;
        while (32 - Integer.numberOfLeadingZeros(value) >= polyBits) {
            value ^= poly << (32 - Integer.numberOfLeadingZeros(value) - polyBits);
        }
        return value;
    }

    /** Decodes the two read copies, also unmasked, allowing up to 3 wrong bits; null when none fits. */
    public static FormatInfo decode(int masked1, int masked2) {
        FormatInfo info = nearest(masked1, masked2);
        return info != null ? info : nearest(masked1 ^ MASK, masked2 ^ MASK);
    }

    private static FormatInfo nearest(int masked1, int masked2) {
        int bestDiff = Integer.MAX_VALUE;
        int best = 0;
        for (int data = 0; data < 32; data++) {
            int target = MASKED_CODES[data];
            if (target == masked1 || target == masked2) {
                return new FormatInfo(data);
            }
            int diff = Integer.bitCount(masked1 ^ target);
            if (diff < bestDiff) {
                best = data;
                bestDiff = diff;
            }
            if (masked1 != masked2) {
                diff = Integer.bitCount(masked2 ^ target);
                if (diff < bestDiff) {
                    best = data;
                    bestDiff = diff;
                }
            }
        }
        return bestDiff <= 3 ? new FormatInfo(best) : null;
    }
}
