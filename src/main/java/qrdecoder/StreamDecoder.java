package qrdecoder;

import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.common.BitSource;
import com.google.zxing.common.CharacterSetECI;
import com.google.zxing.common.StringUtils;

import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Map;

/** Decodes the segments of a QR bit stream into text, one segment mode per method. */
public final class StreamDecoder {
    /** The alphanumeric mode's 45 characters, by value. */
    public static final char[] SYMBOLS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ $%*+-./:".toCharArray();

    private StreamDecoder() { }

    private static char symbol(int value) throws FormatException {
        if (value >= SYMBOLS.length) {
            throw FormatException.getFormatInstance();
        }
        return SYMBOLS[value];
    }

    public static void decodeNumeric(BitSource bits, StringBuilder result, int count) throws FormatException {
        while (count >= 3) {
            if (bits.available() < 10) throw FormatException.getFormatInstance();
            int threeDigits = bits.readBits(10);
            if (threeDigits >= 1000) throw FormatException.getFormatInstance();
            result.append(symbol(threeDigits / 100)).append(symbol(threeDigits / 10 % 10)).append(symbol(threeDigits % 10));
            count -= 3;
        }
        if (count == 2) {
            if (bits.available() < 7) throw FormatException.getFormatInstance();
            int twoDigits = bits.readBits(7);
            if (twoDigits >= 100) throw FormatException.getFormatInstance();
            result.append(symbol(twoDigits / 10)).append(symbol(twoDigits % 10));
        } else if (count == 1) {
            if (bits.available() < 4) throw FormatException.getFormatInstance();
            int digit = bits.readBits(4);
            if (digit >= 10) throw FormatException.getFormatInstance();
            result.append(symbol(digit));
        }
    }

    /** With FNC1 in effect, "%%" stands for '%' and a lone '%' for the GS separator 0x1D. */
    public static void decodeAlphanumeric(BitSource bits, StringBuilder result, int count, boolean fc1InEffect) throws FormatException {
        int start = result.length();
        while (count > 1) {
            if (bits.available() < 11) throw FormatException.getFormatInstance();
            int nextTwo = bits.readBits(11);
            result.append(symbol(nextTwo / 45)).append(symbol(nextTwo % 45));
            count -= 2;
        }
        if (count == 1) {
            if (bits.available() < 6) throw FormatException.getFormatInstance();
            result.append(symbol(bits.readBits(6)));
        }
        if (fc1InEffect) {
            for (int i = start; i < result.length(); i++) {
                if (result.charAt(i) == '%') {
                    if (i < result.length() - 1 && result.charAt(i + 1) == '%') {
                        result.deleteCharAt(i + 1);
                    } else {
                        result.setCharAt(i, (char) 0x1D);
                    }
                }
            }
        }
    }

    /** Bytes in the ECI's charset, else a guessed one; the raw bytes are kept as a segment. */
    @SuppressWarnings("unchecked")
    public static void decodeByte(BitSource bits, StringBuilder result, int count, CharacterSetECI eci, Collection byteSegments, Map hints) throws FormatException {
        if (8L * count > bits.available()) throw FormatException.getFormatInstance();
        byte[] bytes = new byte[count];
        for (int i = 0; i < count; i++) {
            bytes[i] = (byte) bits.readBits(8);
        }
        Charset charset = eci == null ? StringUtils.guessCharset(bytes, (Map<DecodeHintType, ?>) hints) : eci.getCharset();
        result.append(new String(bytes, charset));
        byteSegments.add(bytes);
    }

    /** 13-bit Shift_JIS double-byte characters. */
    public static void decodeKanji(BitSource bits, StringBuilder result, int count) throws FormatException {
        result.append(new String(doubleBytes(bits, count, 0x0C0, 0x01F00, 0x08140, 0x0C140), StringUtils.SHIFT_JIS_CHARSET));
    }

    /** The Hanzi subset: 13-bit GB2312 double-byte characters. */
    public static void decodeAppIndicator(BitSource bits, StringBuilder result, int count) throws FormatException {
        result.append(new String(doubleBytes(bits, count, 0x060, 0x00A00, 0x0A1A1, 0x0A6A1), StringUtils.GB2312_CHARSET));
    }

    private static byte[] doubleBytes(BitSource bits, int count, int divisor, int split, int lowBase, int highBase) throws FormatException {
        if (count * 13 > bits.available()) throw FormatException.getFormatInstance();
        byte[] buffer = new byte[2 * count];
        for (int offset = 0; count > 0; count--, offset += 2) {
            int thirteen = bits.readBits(13);
            int assembled = ((thirteen / divisor) << 8) | (thirteen % divisor);
            assembled += assembled < split ? lowBase : highBase;
            buffer[offset] = (byte) (assembled >> 8);
            buffer[offset + 1] = (byte) assembled;
        }
        return buffer;
    }
}
