/*
 * One class plays many unrelated roles, chosen by the integer kind fixed in each constructor, and
 * the Object payload holds whatever state that role casts it to. Depending on the role, the
 * payload is a Galois field, a bit matrix, a PreviewView, camera properties, a binder-bound
 * parcelable, a capture or opening session, a node set or an AutofillManager. Each method assumes
 * the instance was built with the matching payload, and a mismatch shows up as a
 * ClassCastException. The longest path is QR decoding: decodeWithFallback calls decodeMatrix,
 * which unmasks the matrix, reads codewords, splits them into blocks and corrects each block
 * through correctErrors on a nested instance whose payload is the field, then parses the segments.
 * If the first attempt fails, decodeWithFallback retries on the transposed matrix. Checked
 * exceptions leave the public methods unchecked through rethrowUnchecked.
 */
package app.solterio;

import android.graphics.Rect;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.DynamicRangeProfiles;
import android.os.Build;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Rational;
import android.view.View;
import android.view.autofill.AutofillManager;

import androidx.camera.camera2.impl.Camera2ImplConfig;
import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;
import androidx.camera.core.Logger;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.utils.Threads;
import androidx.camera.core.impl.utils.futures.FutureCallback;
import androidx.collection.ArrayMap;
import androidx.compose.ui.node.LayoutNode;
import androidx.core.util.Preconditions;

import app.call.DeviceStore;
import app.chat.task.MatrixParser;
import app.retry.RetryPolicy;
import app.sync.BackupPayload;
import app.sync.CaptureSessionImpl;
import app.sync.Concat;
import app.sync.OpeningSession;
import app.sync.ZoomStateSource;
import app.ui.dynamic.SurfaceProvider;
import app.util.Helpers;

import callbacks.MultiCallback;

import cameraimpl.DeviceWrapper;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.BitSource;
import com.google.zxing.common.CharacterSetECI;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.reedsolomon.ReedSolomonException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.decoder.Mode;
import com.google.zxing.qrcode.decoder.Version;

import core.MascotCharacter;

import detector.AlignmentResult;

import diagnostics.Diagnostics;

import dynamicrange.NoDynamicRanges;
import dynamicrange.ProfilesAdapter;

import flows.CollectorBridge;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeSet;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import node.NodeOrder;

import preview.PreviewImplementation;
import preview.PreviewMode;
import preview.PreviewView;
import preview.SurfaceViewImplementation;
import preview.TextureViewImplementation;
import preview.ViewportLock;

import session.ConfigSource;
import session.SessionWrapper;

import typography.TypographyConfig;

import wrappers.FetchResult;

public final class ChatSession implements MascotCharacter, RetryPolicy, FutureCallback, ZoomStateSource, RemoteCall {
    // selects which of the merged roles this instance plays
    public final int kind;
    /**
     * Holds the role's state, and its type depends on kind. Every method casts it without
     * checking, so it must match the role the method serves.
     */
    public Object payload;
    public ChatSession(int kind, Object payload) { this.kind = kind; this.payload = payload; }

    /**
     * Kind 7 gets a synchronized IndexedMap and kind 8 a nested instance over the default field.
     * Every other kind gets a ComposerEffect ordered by NodeOrder.INSTANCE, which addNode,
     * removeNode and the kind-1 toString rely on.
     */
    public ChatSession(int kind) {
        this.kind = kind;
        switch (kind) {
            case 7 -> this.payload = Collections.synchronizedMap(new ArrayMap(0));
            // decodeMatrix casts this payload to ChatSession and calls correctErrors on it, so
            // only a kind-8 instance can correct QR blocks; the nested instance's own payload is
            // the field.
            case 8 -> this.payload = new ChatSession(0, GaloisField.DEFAULT_FIELD);
            default -> this.payload = new TreeSet(NodeOrder.INSTANCE);
        }
    }

    public ChatSession(boolean flag) {
        this.kind = 3;
        this.payload = new AtomicBoolean(flag);
    }

    /**
     * The payload stays null here, so any method that dereferences it on such an instance fails
     * with a NullPointerException.
     */
    public ChatSession(int kind, boolean flag) {
        this.kind = kind;
    }

    public ChatSession(CameraDevice cameraDevice) {
        this.kind = 23;
        this.payload = new DeviceWrapper(Objects.requireNonNull(cameraDevice), null);
    }

    public ChatSession(SessionWrapper sessionWrapper) {
        this.kind = 17;
        this.payload = new FetchResult(sessionWrapper);
    }

    @Override
    public final void release() { }

    public ChatSession(CameraCaptureSession captureSession) {
        this.kind = 21;
        this.payload = new FetchResult(captureSession, null);
    }

    public ChatSession(String string, DeviceStore deviceStore) {
        this.kind = 28;
        this.payload = deviceStore;
    }

    public ChatSession(ConfigSource configSource) {
        this.kind = 18;
        this.payload = new TypographyConfig(configSource);
    }

    /**
     * Returns a kind-27 wrapper over the platform profiles only when the API level is at least 33
     * and the characteristic is present. Otherwise it returns the shared NoDynamicRanges instance,
     * so callers never get null.
     */
    public static ChatSession dynamicRangesFrom(CameraCharacteristicsCompat cameraProperties) {
        int i = Build.VERSION.SDK_INT;
        ChatSession dynamicRangesCompat = null;
        if (i >= 33) {
            DynamicRangeProfiles dynamicRangeProfiles = (DynamicRangeProfiles) cameraProperties.get(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES);
            if (dynamicRangeProfiles != null) {
                Preconditions.checkState(i >= 33, "DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher.");
                dynamicRangesCompat = new ChatSession(27, new ProfilesAdapter(dynamicRangeProfiles));
            }
        }
        if (dynamicRangesCompat == null) {
            return NoDynamicRanges.INSTANCE;
        }
        return dynamicRangesCompat;
    }

    @Override
    public final void onCaptureCompleted(TotalCaptureResult totalCaptureResult) { }

    @Override
    public final void onCaptureProgressed(Camera2ImplConfig.Builder coroutineHandler) { }

    @Override
    public final float getMaxZoomRatio() {
        // The payload must be CameraProperties here. A missing characteristic yields a ratio of
        // 1.0.
        Float f = (Float) ((CameraCharacteristicsCompat) payload).get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        if (f == null) {
            return 1.0F;
        }
        // Values below 1.0 are raised to 1.0, so 0.5 gives 1.0 and 8.0 stays 8.0. Together with
        // getMinZoomRatio this keeps the range starting at 1.0.
        return Math.max(1.0F, f.floatValue());
    }

    @Override
    public final float getMinZoomRatio() {
        return 1.0F;
    }

    @Override
    public final Object collect(Function2 function2, SuspendLambda suspendLambda) {
        // Adapts the caller's two-argument function into a collector and forwards to the payload
        // flow, so the payload must implement RetryPolicy.
        return ((RetryPolicy) payload).collect(new CollectorBridge(function2, null, 0), suspendLambda);
    }

    @Override
    public final CoroutineContext getFlowContext() {
        return ((RetryPolicy) payload).getFlowContext();
    }

    /**
     * Sends one binder call whose parcel depends on kind. Kind 19 sends the Parcelable payload and
     * every other kind sends the TelemetryData payload. The first argument must be the matching
     * client, and the second is the task source completed after the call.
     */
    @Override
    public final void accept(Object object, Object object2) {
        try {
            TaskCompletionSource rpcClient = (TaskCompletionSource) object2;
            switch (kind) {
                case 19: {
                    IBinder remote = ((BaseGmsClient) object).getService().asBinder();
                    Parcelable handler2 = (Parcelable) payload;
                    // The parcel starts with the service's interface token, then a presence int,
                    // then the payload's own fields. Kind 19 always writes presence 1, so its
                    // payload must be non-null.
                    Parcel parcel = Parcel.obtain();
                    parcel.writeInterfaceToken(remote.getInterfaceDescriptor());
                    parcel.writeInt(1);
                    handler2.writeToParcel(parcel, 0);
                    try {
                        // Transaction code 1 with flag 1, which is IBinder.FLAG_ONEWAY, so no
                        // reply parcel is passed. The finally block recycles the parcel even when
                        // transact throws.
                        remote.transact(1, parcel, null, 1);
                    } finally {
                        parcel.recycle();
                    }
                    // The caller's task is completed with null right after the one-way send,
                    // without waiting for the remote side.
                    rpcClient.setResult(null);
                    return;
                }
                default: {
                    IBinder remote = ((BaseGmsClient) object).getService().asBinder();
                    TelemetryData ageGroup = (TelemetryData) payload;
                    Parcel parcel = Parcel.obtain();
                    parcel.writeInterfaceToken(remote.getInterfaceDescriptor());
                    // a null payload is written as an absent marker
                    if (ageGroup == null) {
                        parcel.writeInt(0);
                    } else {
                        parcel.writeInt(1);
                        ageGroup.writeToParcel(parcel, 0);
                    }
                    try {
                        remote.transact(1, parcel, null, 1);
                    } finally {
                        parcel.recycle();
                    }
                    rpcClient.setResult(null);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // A RemoteException or cast failure from either branch leaves through this rethrow
            // without being wrapped.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * An unattached node only triggers a warning and is still added to the payload set.
     */
    public final void addNode(LayoutNode animationController) {
        if (!animationController.isAttached()) {
            Diagnostics.warn("DepthSortedSet.add called on an unattached node");
        }
        ((TreeSet) payload).add(animationController);
    }

    /**
     * Measures the run both ways starting from each point toward the other, then averages them.
     * Each run is scaled by 1/7, so two runs of 70 and 77 give (70 + 77) / 14 = 10.5.
     */
    public float scoreTimingPattern(ResultPoint from, ResultPoint to) {
        int fromX = (int) from.getX();
        int fromY = (int) from.getY();
        int mismatch = (int) to.getX();
        int mismatchY = (int) to.getY();
        float distance = measureBlackRunBothWays(fromX, fromY, mismatch, mismatchY);
        float score = measureBlackRunBothWays((int) to.getX(), mismatchY, (int) from.getX(), fromY);
        // When one direction gives NaN, the other is used alone, divided by 7. When both are NaN,
        // the result stays NaN because NaN / 7 is NaN.
        if (Float.isNaN(distance)) {
            score /= 7.0F;
            return score;
        } else if (Float.isNaN(score)) {
            return distance / 7.0F;
        } else {
            return (distance + score) / 14.0F;
        }
    }

    /**
     * Parses format and version data, then runs these steps in order: unmask, read codewords
     * outside function patterns, de-interleave into blocks, correct each block and parse segments.
     * Checked failures escape unchecked through rethrowUnchecked, which decodeWithFallback relies
     * on.
     */
    public DecoderResult decodeMatrix(MatrixParser parser, Map hints) {
        try {
            Version version = parser.readVersion();
            ErrorCorrectionLevel ecLevel = parser.readFormatInfo().ecLevel;
            qrdecoder.FormatInfo formatInfo = parser.readFormatInfo();
            Version version2 = parser.readVersion();
            int index = formatInfo.dataMask;
            // The format info's data-mask index picks an entry from Concat.bitsFor(8). Every
            // module for which Helpers.ditherPattern answers true is flipped, which changes the
            // parser's matrix in place.
            int mask = Concat.bitsFor(8)[index];
            BitMatrix bitMatrix = (BitMatrix) parser.matrix;
            int height = bitMatrix.getHeight();
            int offset;
            for (offset = 0; offset < height; offset++) {
                for (int pos = 0; pos < height; pos++) {
                    if (Helpers.ditherPattern(mask, offset, pos)) {
                        bitMatrix.flip(pos, offset);
                    }
                }
            }
            // Marks every module that carries no data in a square of side 4v+17. For version 2
            // that is 25, with 9x9 at the top-left, 8x9 at x=17 and 9x8 at y=17, leaving the rest
            // as codeword bits.
            BitMatrix functionPattern = new BitMatrix(version2.getVersionNumber() * 4 + 17, version2.getVersionNumber() * 4 + 17);
            functionPattern.setRegion(0, 0, 9, 9);
            functionPattern.setRegion(version2.getVersionNumber() * 4 + 9, 0, 8, 9);
            functionPattern.setRegion(0, version2.getVersionNumber() * 4 + 9, 9, 8);
            int[] pat = version2.getAlignmentPatternCenters();
            int l1 = pat.length;
            for (int i = 0; i < l1; i++) {
                int top = pat[i] - 2;
                for (int i2 = 0; i2 < l1; i2++) {
                    // The loops skip the alignment centers that overlap a corner region, namely
                    // first-first, first-last and last-first. For centers {6,18}, only (18,18) is
                    // marked, as a 5x5 block at (16,16).
                    if (!(i == 0) || !(i2 == 0 || i2 == l1 - 1)) {
                        if (!(i == l1 - 1) || !(i2 == 0)) {
                            functionPattern.setRegion(pat[i2] - 2, top, 5, 5);
                        }
                    }
                }
            }
            // Marks the timing row and column, each 4v modules long starting at 9. For version 2,
            // column x=6 covers rows 9 to 16.
            functionPattern.setRegion(6, 9, 1, version2.getVersionNumber() * 4);
            functionPattern.setRegion(9, 6, version2.getVersionNumber() * 4, 1);
            // Versions above 6 also reserve the two 3x6 version-information blocks next to the
            // top-right and bottom-left corners.
            if (version2.getVersionNumber() > 6) {
                functionPattern.setRegion(version2.getVersionNumber() * 4 + 6, 0, 3, 6);
                functionPattern.setRegion(0, version2.getVersionNumber() * 4 + 6, 6, 3);
            }
            // Bits are packed most significant first into bytes. The array size is the version's
            // codeword count, and the check after the loop requires that it is filled exactly.
            byte[] res = new byte[version2.getTotalCodewords()];
            boolean goingUp = true;
            int readRow = height - 1;
            int offsetInRes = 0;
            // read loop: column pairs from right to left, zig-zagging vertically
            int offset0 = readRow;
            int bitsRead = 0;
            int currentByte = 0;
            while (offset0 > 0) {
                // Column 6 holds timing modules, so the pair that would include it shifts left by
                // one. For side 21, the right columns are 20, 18 and so on down to 8, then 5, 3
                // and 1.
                if (offset0 == 6) offset0 -= 1;
                for (int i3 = 0; i3 < height; i3++) {
                    // The first pair is read from the bottom row upward, then the direction
                    // alternates with each pair.
                    int rowIndex = goingUp ? readRow - i3 : i3;
                    for (int columnOffset = 0; columnOffset < 2; columnOffset++) {
                        int bitPos = offset0 - columnOffset;
                        if (!functionPattern.get(bitPos, rowIndex)) {
                            bitsRead++;
                            currentByte <<= 1;
                            if (bitMatrix.get(bitPos, rowIndex)) {
                                currentByte |= 1;
                            }
                            // Every eighth unmasked data module completes a byte. Leftover bits
                            // that never make a full byte are dropped.
                            if (bitsRead == 8) {
                                res[offsetInRes++] = (byte) currentByte;
                                bitsRead = 0;
                                currentByte = 0;
                            }
                        }
                    }
                }
                goingUp = !goingUp;
                offset0 -= 2;
            }
            // Reading any number of codewords other than totalCodewords means the matrix does not
            // fit the version, which is reported as a FormatException.
            if (offsetInRes != version2.getTotalCodewords()) throw FormatException.getFormatInstance();
            if (version2.getTotalCodewords() != version.getTotalCodewords()) throw new IllegalArgumentException();
            // The version's block layout for this error-correction level gives the groups of
            // blocks and the number of EC codewords per block, which is shared by all blocks.
            Version.ECBlocks ecBlocksPair = version.getECBlocksForLevel(ecLevel);
            Version.ECB[] ecBlocks = ecBlocksPair.getECBlocks();
            int ecCodewordsPerBlock = ecBlocksPair.getECCodewordsPerBlock();
            int totalBlocks = 0;
            for (Version.ECB b : ecBlocks) {
                totalBlocks += b.getCount();
            }
            qrdecoder.BlockPair[] blocks = new qrdecoder.BlockPair[totalBlocks];
            int blockIndex = 0;
            for (Version.ECB ecBlock : ecBlocks) {
                for (int j2 = 0; j2 < ecBlock.getCount(); j2++) {
                    int numDataCodewords = ecBlock.getDataCodewords();
                    blocks[blockIndex++] = new qrdecoder.BlockPair(numDataCodewords, new byte[numDataCodewords + ecCodewordsPerBlock]);
                }
            }
            // Blocks may differ by one data codeword, with the longer ones last. k ends as the
            // index of the first longer block, or totalBlocks when all blocks are the same length.
            int n = blocks[0].data.length;
            int k = totalBlocks - 1;
            while (k >= 0 && blocks[k].data.length != n) {
                k--;
            }
            k++;
            int kPlusEc = n - ecCodewordsPerBlock;
            int resCount = 0;
            // Data codewords are interleaved round-robin. For blocks of 15 and 16 data codewords
            // with 18 EC each, n is 33, k is 1 and kPlusEc is 15, so the first 30 bytes fill
            // indices 0 to 14 of both blocks.
            for (int i7 = 0; i7 < kPlusEc; i7++) {
                for (int i11 = 0; i11 < blockIndex; i11++) {
                    blocks[i11].data[i7] = res[resCount++];
                }
            }
            // Only the longer blocks take the extra data byte at index kPlusEc. In the example,
            // block 1 gets one byte at index 15.
            for (int i12 = k; i12 < blockIndex; i12++) {
                blocks[i12].data[kPlusEc] = res[resCount++];
            }
            int max = blocks[0].data.length;
            // EC bytes come last. Longer blocks store them one index further along, so block 0
            // fills indices 15 to 32 and block 1 fills indices 16 to 33.
            for (int i13 = kPlusEc; i13 < max; i13++) {
                for (int i14 = 0; i14 < blockIndex; i14++) {
                    blocks[i14].data[i14 < k ? i13 : i13 + 1] = res[resCount++];
                }
            }
            int totalBytes = 0;
            for (int i16 = 0; i16 < totalBlocks; i16++) {
                totalBytes += blocks[i16].numDataCodewords;
            }
            byte[] resultBytes = new byte[totalBytes];
            int resultOffset = 0;
            int totalByteErrors = 0;
            // Each block is corrected on an unsigned int copy and only its data part is appended.
            // The result holds all data codewords in block order, and totalByteErrors adds up the
            // corrections.
            for (int block = 0; block < totalBlocks; block++) {
                byte[] blockBytes = blocks[block].data;
                int numDataCodewords2 = blocks[block].numDataCodewords;
                int blockLength = blockBytes.length;
                int[] block0 = new int[blockLength];
                for (int i = 0; i < blockLength; i++) {
                    block0[i] = blockBytes[i] & 255;
                }
                int byteErrors;
                try {
                    // correct errors
                    byteErrors = ((ChatSession) payload).correctErrors(blockBytes.length - numDataCodewords2, block0);
                } catch (ReedSolomonException correctionFailed) {
                    // A failed correction becomes a ReaderException. A fresh instance with a stack
                    // trace is created when captureStackTraces is set, otherwise the shared
                    // instance is thrown.
                    throw ChecksumException.getChecksumInstance();
                }
                // Only the corrected data codewords are copied back, because EC bytes are not
                // needed after correction.
                for (int j = 0; j < numDataCodewords2; j++) {
                    blockBytes[j] = (byte) block0[j];
                }
                totalByteErrors += byteErrors;
                for (int i = 0; i < numDataCodewords2; i++) {
                    resultBytes[resultOffset++] = blockBytes[i];
                }
            }
            // decodeBitStream
            char[] SYMBOLS = qrdecoder.StreamDecoder.SYMBOLS;
            // Segments are read from the corrected data bytes. Text gathers in result, raw byte
            // segments in byteSegments, and the ECI and FNC1 flags carry over between segments.
            BitSource bitSourceBuilder = new BitSource(resultBytes);
            StringBuilder result = new StringBuilder(50);
            ArrayList byteSegments = new ArrayList(1);
            Mode mode2;
            int symbolSequence = -1;
            int parityData = -1;
            int fnc1Second = 0;
            boolean fc1InEffect = false;
            CharacterSetECI eci = null;
            int fnc1First = 0;
            int symbologyModifier = 1;
            try {
                while (true) {
                    // Fewer than 4 bits left counts as an implicit terminator, so a stream that
                    // runs out after a segment still ends normally.
                    if (bitSourceBuilder.available() < 4) {
                        mode2 = Mode.TERMINATOR;
                    } else {
                        // A 4-bit mode indicator chooses the segment type. Indicators 6 and 10 to
                        // 15, other than 13, throw IllegalArgumentException, which the catch below
                        // turns into a FormatException.
                        int bits = bitSourceBuilder.readBits(4);
                        switch (bits) {
                            case 0x0:
                                mode2 = Mode.TERMINATOR;
                                break;
                            case 0x1:
                                mode2 = Mode.NUMERIC;
                                break;
                            case 0x2:
                                mode2 = Mode.ALPHANUMERIC;
                                break;
                            case 0x3:
                                mode2 = Mode.STRUCTURED_APPEND;
                                break;
                            case 0x4:
                                mode2 = Mode.BYTE;
                                break;
                            case 0x5:
                                mode2 = Mode.FNC1_FIRST_POSITION;
                                break;
                            case 0x7:
                                mode2 = Mode.ECI;
                                break;
                            case 0x8:
                                mode2 = Mode.KANJI;
                                break;
                            case 0x9:
                                mode2 = Mode.FNC1_SECOND_POSITION;
                                break;
                            case 0xd:
                                mode2 = Mode.HANZI;
                                break;
                            default:
                                throw new IllegalArgumentException();
                        }
                    }
                    // Dispatches on the Mode enum ordinal. The case bodies show which mode each
                    // ordinal handles, so reordering the enum would break this switch.
                    switch (mode2.ordinal()) {
                        case 0:
                            break;
                        case 1: {
                            // The width of the character-count field depends on both the mode and
                            // the symbol version.
                            int count = bitSourceBuilder.readBits(mode2.getCharacterCountBits(version));
                            qrdecoder.StreamDecoder.decodeNumeric(bitSourceBuilder, result, count);
                            break;
                        }
                        case 2: {
                            int count = bitSourceBuilder.readBits(mode2.getCharacterCountBits(version));
                            qrdecoder.StreamDecoder.decodeAlphanumeric(bitSourceBuilder, result, count, fc1InEffect);
                            break;
                        }
                        case 3:
                            // Structured append needs 16 bits, the sequence byte and then the
                            // parity byte. Both are passed on to the result, and both stay -1 when
                            // the segment is absent.
                            if (bitSourceBuilder.available() < 16) {
                                throw FormatException.getFormatInstance();
                            }
                            symbolSequence = bitSourceBuilder.readBits(8);
                            parityData = bitSourceBuilder.readBits(8);
                            break;
                        case 4: {
                            int count = bitSourceBuilder.readBits(mode2.getCharacterCountBits(version));
                            qrdecoder.StreamDecoder.decodeByte(bitSourceBuilder, result, count, eci, byteSegments, hints);
                            break;
                        }
                        case 5: {
                            // The ECI value uses one, two or three bytes, chosen by its top bits.
                            // For example 0x05 gives 5, while 0x81 followed by 0x02 gives (1 << 8)
                            // | 2 = 258.
                            int available = bitSourceBuilder.readBits(8);
                            if ((available & 128) == 0) {
                                available &= 127;
                            } else if ((available & 192) == 128) {
                                available = (available & 63) << 8 | bitSourceBuilder.readBits(8);
                            } else if ((available & 224) == 192) {
                                available = (available & 31) << 16 | bitSourceBuilder.readBits(16);
                            } else {
                                throw FormatException.getFormatInstance();
                            }
                            // Values from 900 up, or values without a known character set, fail
                            // the decode. A valid one sets the charset for later byte segments.
                            if (available < 0 || available >= 900) throw FormatException.getFormatInstance();
                            eci = CharacterSetECI.getCharacterSetECIByValue(available);
                            if (eci == null) throw FormatException.getFormatInstance();
                            break;
                        }
                        case 6: {
                            int count = bitSourceBuilder.readBits(mode2.getCharacterCountBits(version));
                            qrdecoder.StreamDecoder.decodeKanji(bitSourceBuilder, result, count);
                            break;
                        }
                        // Both FNC1 positions set fc1InEffect, which alphanumeric decoding
                        // receives, and each records which position was seen for the symbology
                        // modifier.
                        case 7:
                            fc1InEffect = true;
                            fnc1First = 1;
                            break;
                        case 8:
                            fnc1Second = 1;
                            fc1InEffect = true;
                            break;
                        // Reads a 4-bit subset and a count. Only subset 1 decodes characters, and
                        // any other subset leaves the text unchanged.
                        case 9: {
                            int bits2 = bitSourceBuilder.readBits(4);
                            int count = bitSourceBuilder.readBits(mode2.getCharacterCountBits(version));
                            if (bits2 == 1) {
                                qrdecoder.StreamDecoder.decodeAppIndicator(bitSourceBuilder, result, count);
                            }
                            break;
                        }
                        default:
                            throw FormatException.getFormatInstance();
                    }
                    // The terminator, whether read or implied by fewer than 4 bits, is the only
                    // way out of the loop other than an exception.
                    if (mode2 == Mode.TERMINATOR) {
                        break;
                    }
                }
            } catch (IllegalArgumentException iae) {
                throw FormatException.getFormatInstance();
            }
            // symbology modifier depends on the ECI and FNC1 segments seen
            if (eci != null) {
                // With an ECI segment the modifier is 4 after FNC1 first, 6 after FNC1 second, and
                // 2 otherwise. Without ECI it is 3 or 5, or keeps its initial 1 when no FNC1 was
                // seen.
                symbologyModifier = fnc1First != 0 ? 4 : fnc1Second != 0 ? 6 : 2;
            } else if (fnc1First != 0) {
                symbologyModifier = 3;
            } else if (fnc1Second != 0) {
                symbologyModifier = 5;
            }
            String text = result.toString();
            // The byte-segment list is passed on only when at least one byte segment was decoded,
            // and null otherwise.
            ArrayList byteSegmentsList = byteSegments.isEmpty() ? null : byteSegments;
            String ecLevelString = ecLevel.toString();
            DecoderResult decoderResult = new DecoderResult(resultBytes, text, byteSegmentsList, ecLevelString, symbolSequence, parityData, symbologyModifier);
            // The errors-corrected count is the total number of corrected codewords across all
            // blocks, not the data length.
            decoderResult.setErrorsCorrected(totalByteErrors);
            return decoderResult;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Tries the matrix as given, then retries once on its transpose. Only FormatException and
     * ReaderException trigger the retry, and any other exception is thrown at once.
     */
    public DecoderResult decodeWithFallback(BitMatrix bitMatrix, Map hints) {
        try {
            MatrixParser parser = new MatrixParser(bitMatrix);
            FormatException de = null;
            ReaderException re = null;
            // decodeMatrix passes its checked errors on unchecked, so they are caught as Exception
            try {
                return decodeMatrix(parser, hints);
            } catch (Exception failure) {
                // The first failure is kept so that it, not the retry's failure, is what the
                // caller sees when both attempts fail.
                if (failure instanceof FormatException) {
                    de = (FormatException) failure;
                } else if (failure instanceof ReaderException) {
                    re = (ReaderException) failure;
                } else {
                    throw failure;
                }
            }
            try {
                // retry on the mirrored matrix
                parser.resetMask();
                // Clearing the cached version and format info and setting the mirrored flag makes
                // the next reads parse them again for the mirrored layout.
                parser.parsedVersion = null;
                parser.parsedFormatInfo = null;
                parser.mirrored = true;
                parser.readVersion();
                parser.readFormatInfo();
                BitMatrix bitMatrix2 = (BitMatrix) parser.matrix;
                // Swaps module (x,y) with (y,x) wherever they differ, using two flips, which
                // transposes the square matrix in place. Each pair is visited once because iy
                // starts above ix.
                for (int ix = 0; ix < bitMatrix2.getWidth(); ix++) {
                    for (int iy = ix + 1; iy < bitMatrix2.getHeight(); iy++) {
                        if (bitMatrix2.get(ix, iy) != bitMatrix2.get(iy, ix)) {
                            bitMatrix2.flip(iy, ix);
                            bitMatrix2.flip(ix, iy);
                        }
                    }
                }
                DecoderResult result = decodeMatrix(parser, hints);
                // A retry that succeeds is marked by attaching this object as the result's other
                // data. A result from the first attempt has nothing attached.
                result.setOther(new app.crypto.CallStateFactory(21));
                return result;
            } catch (Exception failure) {
                if (!(failure instanceof FormatException) && !(failure instanceof ReaderException)) {
                    throw failure;
                }
                // A FormatException from the first attempt is preferred, otherwise its
                // ReaderException. A non-reader exception from the retry has already been thrown
                // above.
                if (de != null) throw de;
                throw re;
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Reed-Solomon correction over the payload field. count is the number of EC codewords, and
     * block holds one value per codeword, highest-degree coefficient first. The block is fixed in
     * place and the number of corrected positions is returned, or 0 when the syndromes are all
     * zero.
     */
    public int correctErrors(int count, int[] block) throws ReedSolomonException {
        int[] coefficients = block;
        GaloisField field = (GaloisField) payload;
        if (block.length == 0) {
            throw new IllegalArgumentException();
        }
        int length = block.length;
        // strip leading zero coefficients
        if (length > 1 && block[0] == 0) {
            int firstNonZero;
            for (firstNonZero = 1; firstNonZero < length && block[firstNonZero] == 0; firstNonZero++) {}
            // A block of only zeros becomes the single-coefficient zero polynomial, so every
            // syndrome is zero and 0 is returned.
            if (firstNonZero == length) {
                coefficients = new int[]{0};
            } else {
                int remaining = length - firstNonZero;
                coefficients = new int[remaining];
                System.arraycopy(block, firstNonZero, coefficients, 0, remaining);
            }
        }
        // syndromes
        int[] synd = new int[count];
        boolean allZero = true;
        for (int i = 0; i < count; i++) {
            // Syndrome i evaluates the received polynomial at alpha^(generatorBase+i), taken from
            // the field's exponent table.
            int point = field.expTable[field.generatorBase + i];
            int value;
            // At point 0 only the constant term, which is the last coefficient, survives.
            if (point == 0) {
                value = coefficients[coefficients.length - 1];
            } else if (point == 1) {
                value = 0;
                for (int j = 0; j < coefficients.length; j++) {
                    int coefficient = coefficients[j];
                    GaloisField defaultField = GaloisField.DEFAULT_FIELD;
                    value ^= coefficient;
                }
            } else {
                // Other points use Horner's rule, which multiplies by the point and XOR-adds the
                // next coefficient.
                value = coefficients[0];
                for (int j = 1; j < coefficients.length; j++) {
                    value = field.multiply(point, value) ^ coefficients[j];
                }
            }
            // Syndromes are stored highest index first, so synd forms a polynomial with the last
            // syndrome as its leading coefficient.
            synd[count - 1 - i] = value;
            if (value != 0) {
                allZero = false;
            }
        }
        // All-zero syndromes mean the block is a valid codeword, so it is left unchanged.
        if (allZero) {
            return 0;
        }
        // extended Euclidean algorithm
        GaloisPolynomial remainder = new GaloisPolynomial(field, synd);
        // The algorithm starts from x^count and the syndrome polynomial. For count 10 that is
        // x^10.
        GaloisPolynomial divisor = field.buildMonomial(count, 1);
        GaloisPolynomial zero = field.zero;
        // The higher-degree polynomial must be the first dividend, so the two are swapped when
        // x^count has the larger degree.
        if (divisor.getDegree() >= remainder.getDegree()) {
            GaloisPolynomial swap = divisor;
            divisor = remainder;
            remainder = swap;
        }
        GaloisPolynomial t = field.one;
        GaloisPolynomial tLast = zero;
        // Runs until the remainder degree is below count/2. With count 10 it stops once the degree
        // is 4 or less, which bounds the correctable errors at count/2.
        while (divisor.getDegree() * 2 >= count) {
            if (divisor.isZero()) {
                throw new ReedSolomonException("r_{i-1} was zero");
            }
            int dltInverse = field.inverse(divisor.getCoefficient(divisor.getDegree()));
            GaloisPolynomial quotient = zero;
            int degreeDiff;
            int scale;
            // Long division: each step cancels the remainder's leading term with a scaled shift of
            // the divisor and adds the same monomial to the quotient.
            for (; remainder.getDegree() >= divisor.getDegree() && !remainder.isZero(); remainder = remainder.addOrSubtract(divisor.multiplyByMonomial(degreeDiff, scale))) {
                degreeDiff = remainder.getDegree() - divisor.getDegree();
                scale = field.multiply(remainder.getCoefficient(remainder.getDegree()), dltInverse);
                quotient = quotient.addOrSubtract(field.buildMonomial(degreeDiff, scale));
            }
            // t follows the Bezout coefficient of x^count's partner, and it becomes the
            // unnormalized error locator.
            GaloisPolynomial next = quotient.multiply(t).addOrSubtract(tLast);
            if (remainder.getDegree() >= divisor.getDegree()) {
                throw new IllegalStateException("Division algorithm failed to reduce polynomial? r: " + remainder + ", rLast: "
                        + divisor);
            }
            // The divisor takes the new remainder and the old divisor becomes the next dividend,
            // so the degrees strictly decrease each round.
            GaloisPolynomial swap = remainder;
            remainder = divisor;
            divisor = swap;
            tLast = t;
            t = next;
        }
        // Both polynomials are scaled so the locator has constant term 1. A zero constant term
        // cannot be normalized and counts as a failure.
        int sigmaTildeAtZero = t.getCoefficient(0);
        if (sigmaTildeAtZero == 0) {
            throw new ReedSolomonException("sigmaTilde(0) was zero");
        }
        GaloisPolynomial[] sigmaOmega = new GaloisPolynomial[2];
        int inverse = field.inverse(sigmaTildeAtZero);
        sigmaOmega[0] = t.scale(inverse);
        sigmaOmega[1] = divisor.scale(inverse);
        GaloisPolynomial sigma = sigmaOmega[0];
        GaloisPolynomial omega = sigmaOmega[1];
        // error locations from the roots of sigma
        int numErrors = sigma.getDegree();
        int[] locations;
        // A degree-1 locator 1 + X·x has its root at X^-1, so its x coefficient is the error
        // location directly.
        if (numErrors == 1) {
            locations = new int[]{sigma.getCoefficient(1)};
        } else {
            locations = new int[numErrors];
            int found = 0;
            // Tries every nonzero field element as a root. Each root's inverse is an error
            // location, and fewer roots than the degree means the block has too many errors to
            // fix.
            for (int i = 1; i < field.size && found < numErrors; i++) {
                if (sigma.evaluateAt(i) == 0) {
                    locations[found] = field.inverse(i);
                    found++;
                }
            }
            if (found != numErrors) {
                throw new ReedSolomonException("Error locator degree does not match number of roots");
            }
        }
        // error magnitudes
        int errorCount = locations.length;
        int[] magnitudes = new int[errorCount];
        // Forney's formula: omega at Xi^-1 divided by the product, over the other locations, of 1
        // + Xj·Xi^-1.
        for (int i = 0; i < errorCount; i++) {
            int xiInverse = field.inverse(locations[i]);
            int denominator = 1;
            for (int j = 0; j < errorCount; j++) {
                if (i != j) {
                    int term = field.multiply(locations[j], xiInverse);
                    // Toggling the low bit is XOR with 1, which adds 1 to the term in GF(2^n).
                    denominator = field.multiply(denominator, (term & 1) == 0 ? term | 1 : term & ~1);
                }
            }
            int magnitude = magnitudes[i] = field.multiply(omega.evaluateAt(xiInverse), field.inverse(denominator));
            // A nonzero generator base shifts every magnitude by one more factor of Xi^-1.
            if (field.generatorBase != 0) {
                magnitudes[i] = field.multiply(magnitude, xiInverse);
            }
        }
        for (int i = 0; i < locations.length; i++) {
            int last = block.length - 1;
            int location = locations[i];
            if (location == 0) {
                throw new IllegalArgumentException();
            }
            // Locations count from the end of the block. A location with logarithm 3 in a 26-value
            // block fixes index 22, and a location beyond the start is a failure.
            int position = last - field.logTable[location];
            if (position < 0) {
                throw new ReedSolomonException("Bad error location");
            }
            block[position] ^= magnitudes[i];
        }
        // Returns the number of located errors, which decodeMatrix adds to its total.
        return locations.length;
    }

    /**
     * Searches a square window of allowanceFactor·moduleSize around the estimate, clipped to the
     * image. With module 4.0, factor 4 and an estimate of (100,100), the window runs from 84 to
     * 116 on both axes, within the image.
     */
    public AlignmentResult findAlignmentPattern(float overallEstModuleSize, float allowanceFactor, int estAlignmentX, int estAlignmentY) throws NotFoundException {
        int allowance = (int) (allowanceFactor * overallEstModuleSize);
        int left = Math.max(0, estAlignmentX - allowance);
        BitMatrix image = (BitMatrix) payload;
        int width = Math.min(image.getWidth() - 1, estAlignmentX + allowance) - left;
        float minSize = 3.0F * overallEstModuleSize;
        // A window narrower or shorter than three modules cannot hold the pattern, so the search
        // fails before scanning.
        if (width < minSize) {
            throw NotFoundException.getNotFoundInstance();
        }
        int top = Math.max(0, estAlignmentY - allowance);
        int height = Math.min(image.getHeight() - 1, estAlignmentY + allowance) - top;
        if (height < minSize) {
            throw NotFoundException.getNotFoundInstance();
        }
        // The finder keeps the window bounds and the module size, and it judges the run counts
        // collected below.
        detector.AlignmentFinder finder = new detector.AlignmentFinder((BitMatrix) payload, left, top, width, height, overallEstModuleSize);
        int searchWidth = finder.width;
        int startX = finder.startX;
        int maxJ = searchWidth + startX;
        int searchHeight = finder.height;
        int middleI = searchHeight / 2 + finder.startY;
        int[] stateCount = new int[3];
        for (int iGen = 0; iGen < searchHeight; iGen++) {
            // search rows outward from the middle
            int i = ((iGen & 1) == 0 ? (iGen + 1) / 2 : -((iGen + 1) / 2)) + middleI;
            // For iGen 0, 1, 2, 3 and 4 the row offsets from the middle are 0, -1, +1, -2 and +2.
            stateCount[0] = 0;
            stateCount[1] = 0;
            stateCount[2] = 0;
            // Leading false modules are skipped because a run cut off by the window edge has no
            // reliable length.
            int j = startX;
            while (j < maxJ && !((BitMatrix) payload).get(j, i)) {
                j++;
            }
            int currentState = 0;

            AlignmentResult CrossCheckData2;
            while (j < maxJ) {
                // Counts hold a false run, a true run and a false run. A true module arriving
                // after the second false run closes the triple and tests it at that column.
                if (((BitMatrix) payload).get(j, i)) {
                    if (currentState == 1) {
                        stateCount[1] = stateCount[1] + 1;
                    } else if (currentState == 2) {
                        if (finder.matchesPattern(stateCount)) {
                            CrossCheckData2 = finder.tryCandidate(i, j, stateCount);
                            if (CrossCheckData2 != null) {
                                return CrossCheckData2;
                            }
                        }
                        // After a failed test, the last false run becomes the first one of the
                        // next triple, so overlapping candidates are still checked.
                        stateCount[0] = stateCount[2];
                        stateCount[1] = 1;
                        stateCount[2] = 0;
                        currentState = 1;
                    } else {
                        currentState++;
                        stateCount[currentState] = stateCount[currentState] + 1;
                    }
                } else {
                    if (currentState == 1) {
                        currentState++;
                    }
                    stateCount[currentState] = stateCount[currentState] + 1;
                }
                j++;
            }
            // A triple still open at the window edge is tested with the window's right boundary as
            // its end column.
            if (finder.matchesPattern(stateCount)) {
                CrossCheckData2 = finder.tryCandidate(i, maxJ, stateCount);
                if (CrossCheckData2 != null) {
                    return CrossCheckData2;
                }
            }
        }
        // When no row produced a confirmed match, the first possible center held by the finder is
        // returned. Only when it has none does the search fail.
        ArrayList possibleCenters2 = finder.possibleCenters;
        if (!possibleCenters2.isEmpty()) {
            return (AlignmentResult) possibleCenters2.get(0);
        }
        throw NotFoundException.getNotFoundInstance();
    }

    @Override
    public final void onFailure(Throwable th) {
        // Kind 12 handles a failed opening step, and every other kind cleans up a
        // CaptureSessionImpl.
        switch (kind) {
            case 12:
                // Preparing the opener and checking the state both happen under the session lock,
                // so no state change can slip in between.
                synchronized (((OpeningSession) payload).lock) {
                    ((OpeningSession) payload).opener.prepare();
                    int state = Concat.stateOf(((OpeningSession) payload).state);
                    // A retry happens only in states 3, 5 or 6, and never for a cancellation, so a
                    // cancelled open is not restarted.
                    if ((state == 3 || state == 5 || state == 6) && !(th instanceof CancellationException)) {
                        Logger.e("CaptureSession", "Opening session with fail ".concat(Concat.stateName(((OpeningSession) payload).state)), th);
                        ((OpeningSession) payload).openSession();
                    }
                }
                return;
            default: {
                CaptureSessionImpl captureSessionImpl = (CaptureSessionImpl) payload;
                // Pending releasables are closed under the lock and the list is then set to null,
                // so a second failure callback cannot close them again.
                synchronized (captureSessionImpl.lock) {
                    List releasables = captureSessionImpl.pendingReleases;
                    if (releasables != null) {
                        for (DeferrableSurface releasable : (List<DeferrableSurface>) releasables) {
                            releasable.close();
                        }
                        captureSessionImpl.pendingReleases = null;
                    }
                }
                // The timeout is cancelled outside the lock, then the coordinator closes sessions
                // up to this one.
                captureSessionImpl.timeout.cancel();
                BackupPayload token = captureSessionImpl.coordinator;
                token.closeSessionsBefore(captureSessionImpl);
                // Removal from the pending set is guarded by the coordinator's second slot, the
                // same object used for every access to that set.
                synchronized (token.second) {
                    ((LinkedHashSet) token.fifth).remove(captureSessionImpl);
                }
                return;
            }
        }
    }

    @Override
    public final void onSuccess(Object th) {
        // Success needs no action for either kind, and the result is always null.
        switch (kind) {
            case 12: {
                Void voidR = (Void) th;
                return;
            }
            default: {
                Void voidR2 = (Void) th;
                return;
            }
        }
    }

    @Override
    public void onSurfaceRequested(SurfaceRequest request) {
        // Off the main thread, the request is posted back to the main executor and handled there,
        // so everything below touches views only on the main thread.
        if (!Threads.isMainThread()) {
            ((PreviewView) this.payload).getContext().getMainExecutor().execute(new app.rive.DeferredCall(12, this, request));
            return;
        }

        Logger.d("PreviewView", "Surface requested by Preview.");
        CameraInternal requestInfo = request.getCamera();
        ((PreviewView) this.payload).activeCameraInfo = requestInfo.getCameraInfoInternal();
        ViewportLock viewport = ((PreviewView) this.payload).viewportLock;
        Rect sensorRect = requestInfo.getCameraInfoInternal().getSensorRect();
        new Rational(sensorRect.width(), sensorRect.height());
        // The sensor's active array is published under the viewport lock's own monitor.
        synchronized (viewport) {
            viewport.viewportRect = sensorRect;
        }
        // State changes of the request are delivered on the main executor to a callback that holds
        // this view's request info.
        request.setTransformationInfoListener(((PreviewView) this.payload).getContext().getMainExecutor(), new MultiCallback(this, requestInfo, request, 5));
        PreviewView view2 = (PreviewView) this.payload;
        PreviewImplementation currentImplementation = view2.implementation;
        PreviewMode mode = view2.implementationMode;
        // The current implementation is kept only if it is a SurfaceViewImplementation and no
        // texture view is needed. Otherwise a fresh one is built, even if the current one is
        // already a texture implementation.
        if (!(currentImplementation instanceof SurfaceViewImplementation) || PreviewView.needsTextureView(request, mode)) {
            PreviewView previewView2 = (PreviewView) this.payload;
            PreviewImplementation replacement;
            if (PreviewView.needsTextureView(request, previewView2.implementationMode)) {
                PreviewView targetParent = (PreviewView) this.payload;
                TextureViewImplementation myTextureImpl = new TextureViewImplementation(targetParent, targetParent.previewTransform);
                replacement = myTextureImpl;
                // A new texture implementation starts not ready and with an empty pending result.
                myTextureImpl.ready = false;
                myTextureImpl.pendingResult = new AtomicReference<>();
            } else {
                PreviewView targetParent = (PreviewView) this.payload;
                replacement = new SurfaceViewImplementation(targetParent, targetParent.previewTransform);
            }
            previewView2.implementation = replacement;
        }

        PreviewView previewView3 = (PreviewView) this.payload;
        // The provider tracks the camera's state for the implementation chosen above, so the
        // choice must be made before this line.
        SurfaceProvider surfaceProvider = new SurfaceProvider(requestInfo.getCameraInfoInternal(), previewView3.streamState, previewView3.implementation);
        ((PreviewView) this.payload).activeSurfaceProvider.set(surfaceProvider);
        // Camera state updates reach the provider on the main executor.
        requestInfo.getCameraState().addObserver(((PreviewView) this.payload).getContext().getMainExecutor(), surfaceProvider);

        ((PreviewView) this.payload).implementation.bindRequest(request, new MultiCallback(this, surfaceProvider, requestInfo, 6));

        PreviewView childp = (PreviewView) this.payload;
        // The overlay is added only when it is not already a child, so repeated surface requests
        // do not add it twice.
        if (childp.indexOfChild(childp.overlayView) == -1) {
            PreviewView targetParent2 = (PreviewView) payload;
            targetParent2.addView(targetParent2.overlayView);
        }
    }

    /**
     * Forwards to the payload, so this works only on an instance whose payload is an
     * AutofillManager.
     */
    public final void notifyAutofillVisibility(View view, int i, boolean z) {
        ((AutofillManager) payload).notifyViewVisibilityChanged(view, i, z);
    }

    /**
     * As with addNode, an unattached node only triggers a warning, and the result comes from the
     * payload set's removal.
     */
    public final boolean removeNode(LayoutNode animationController) {
        if (!animationController.isAttached()) {
            Diagnostics.warn("DepthSortedSet.remove called on an unattached node");
        }
        return ((TreeSet) payload).remove(animationController);
    }

    /**
     * Walks a Bresenham line from the start and counts transitions among runs of module values. It
     * returns the distance at the third change, or to the line's end if the walk ends during the
     * third run, and NaN otherwise.
     */
    public float measureBlackRun(int fromX, int fromY, int toX, int toY) {
        // Steep lines swap x and y so the loop always steps along the longer axis. For example,
        // (0,0) to (2,5) is walked as (0,0) to (5,2).
        boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);
        if (steep) {
            int temp = fromX;
            fromX = fromY;
            fromY = temp;
            temp = toX;
            toX = toY;
            toY = temp;
        }

        int dx = Math.abs(toX - fromX);
        int dy = Math.abs(toY - fromY);
        // The error term starts at -dx/2 and the minor axis steps when it turns positive. For dx=5
        // and dy=2 it starts at -2, so y advances after the second step.
        int error = -dx / 2;
        int xstep = fromX < toX ? 1 : -1;
        int ystep = fromY < toY ? 1 : -1;
        int state = 0;
        int xLimit = toX + xstep;

        for (int xx = fromX, yy = fromY; xx != xLimit; xx += xstep) {
            int realX = steep ? yy : xx;
            int realY = steep ? xx : yy;
            // state 0 waits for a false module, state 1 for a true one and state 2 for a false
            // one. Each match advances the state.
            if ((state == 1) == ((BitMatrix) payload).get(realX, realY)) {
                if (state == 2) {
                    double runX = xx - fromX;
                    double runY = yy - fromY;
                    // The distance is measured from the start to the point where the third run
                    // ends, in the original, unswapped geometry.
                    return (float) Math.sqrt(runY * runY + runX * runX);
                }
                state++;
            }
            // When the minor axis would step beyond toY, the walk stops early instead of leaving
            // the segment.
            error += dy;
            if (error > 0) {
                if (yy == toY) {
                    break;
                }
                yy += ystep;
                error -= dx;
            }
        }

        // Reaching the end during the third run counts as a full measurement up to one past the
        // end point.
        if (state == 2) {
            double runX = xLimit - fromX;
            double runY = toY - fromY;
            return (float) Math.sqrt(runY * runY + runX * runX);
        }

        // NaN means the walk ended before the third run, and callers check for it.
        return Float.NaN;
    }

    /**
     * Measures from (x1,y1) toward (x2,y2) and also along the mirrored direction, clipped to the
     * matrix.
     */
    public float measureBlackRunBothWays(int x1, int y1, int x2, int y2) {
        BitMatrix bitMatrix = (BitMatrix) payload;
        float forward = measureBlackRun(x1, y1, x2, y2);
        // extend the line the other way, clipped to the matrix
        int extendedEndX = x1 - (x2 - x1);
        int extendedEndY = 0;
        float scaleX;
        // Overflow on x shrinks the mirrored vector. For x1=10 and x2=30, the mirror end is -10,
        // so scaleX becomes 10/20 = 0.5 and x is clipped to 0.
        if (extendedEndX < 0) {
            scaleX = (float) x1 / (x1 - extendedEndX);
            extendedEndX = 0;
        } else {
            int width = bitMatrix.getWidth();
            if (extendedEndX >= width) {
                scaleX = (float) (width - 1 - x1) / (extendedEndX - x1);
                extendedEndX = width - 1;
            } else {
                scaleX = 1.0F;
            }
        }

        float startY = y1;
        // y is scaled by the same factor to keep the direction. For y1=50 and y2=70 this gives 50
        // - 20·0.5 = 40, inside the matrix, so scaleY stays 1.
        int otherEndY = (int) (startY - (y2 - y1) * scaleX);
        float scaleY;
        // When y falls below zero, extendedEndY keeps its initial 0 and x is scaled by scaleY
        // instead.
        if (otherEndY < 0) {
            scaleY = startY / (y1 - otherEndY);
        } else {
            int height = bitMatrix.getHeight();
            if (otherEndY >= height) {
                scaleY = (float) (height - 1 - y1) / (otherEndY - y1);
                extendedEndY = height - 1;
            } else {
                extendedEndY = otherEndY;
                scaleY = 1.0F;
            }
        }

        // Both runs include the start module, so 1 is subtracted to count it once. A NaN from
        // either run makes the sum NaN.
        return measureBlackRun(x1, y1, (int) ((extendedEndX - x1) * scaleY + x1), extendedEndY) + forward - 1.0F;
    }

    @Override
    public String toString() {
        // Only kind 1 delegates to the payload's text. Every other kind uses the default identity
        // form.
        switch (kind) {
            case 1:
                return ((TreeSet) payload).toString();
            default:
                return super.toString();
        }
    }

    // throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown unchanged,
        // checked or not. The RuntimeException return type never arrives but lets callers write
        // throw rethrowUnchecked(...).
        throw (T) thrown;
    }
}
