package detector;

import com.google.zxing.common.BitMatrix;

import java.util.ArrayList;

/**
 * Judges the black/white/black run counts that ChatSession.findAlignmentPattern collects in a
 * window of the image, and confirms a candidate by a vertical cross-check.
 */
public final class AlignmentFinder {
    public final BitMatrix image;
    public final int startX;
    public final int startY;
    public final int width;
    public final int height;
    public final float moduleSize;
    // candidates seen once, each confirmed when seen again
    public final ArrayList<AlignmentResult> possibleCenters = new ArrayList<>(5);
    private final int[] crossCheckStateCount = new int[3];

    public AlignmentFinder(BitMatrix image, int startX, int startY, int width, int height, float moduleSize) {
        this.image = image;
        this.startX = startX;
        this.startY = startY;
        this.width = width;
        this.height = height;
        this.moduleSize = moduleSize;
    }

    /** Each of the three runs is within half a module of the module size. */
    public boolean matchesPattern(int[] stateCount) {
        float maxVariance = moduleSize / 2.0F;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(moduleSize - stateCount[i]) >= maxVariance) {
                return false;
            }
        }
        return true;
    }

    private static float centerFromEnd(int[] stateCount, int end) {
        return (end - stateCount[2]) - stateCount[1] / 2.0F;
    }

    private float crossCheckVertical(int startI, int centerJ, int maxCount, int originalTotal) {
        int maxI = image.getHeight();
        int[] stateCount = crossCheckStateCount;
        stateCount[0] = 0;
        stateCount[1] = 0;
        stateCount[2] = 0;
        int i = startI;
        while (i >= 0 && image.get(centerJ, i) && stateCount[1] <= maxCount) {
            stateCount[1]++;
            i--;
        }
        if (i < 0 || stateCount[1] > maxCount) return Float.NaN;
        while (i >= 0 && !image.get(centerJ, i) && stateCount[0] <= maxCount) {
            stateCount[0]++;
            i--;
        }
        if (stateCount[0] > maxCount) return Float.NaN;
        i = startI + 1;
        while (i < maxI && image.get(centerJ, i) && stateCount[1] <= maxCount) {
            stateCount[1]++;
            i++;
        }
        if (i == maxI || stateCount[1] > maxCount) return Float.NaN;
        while (i < maxI && !image.get(centerJ, i) && stateCount[2] <= maxCount) {
            stateCount[2]++;
            i++;
        }
        if (stateCount[2] > maxCount) return Float.NaN;
        int total = stateCount[0] + stateCount[1] + stateCount[2];
        if (5 * Math.abs(total - originalTotal) >= 2 * originalTotal) return Float.NaN;
        return matchesPattern(stateCount) ? centerFromEnd(stateCount, i) : Float.NaN;
    }

    /**
     * A horizontal match ending at column j of row i: returns the pattern when it was already
     * seen near there, else keeps it as a possible center and returns null.
     */
    public AlignmentResult tryCandidate(int i, int j, int[] stateCount) {
        int total = stateCount[0] + stateCount[1] + stateCount[2];
        float centerJ = centerFromEnd(stateCount, j);
        float centerI = crossCheckVertical(i, (int) centerJ, 2 * stateCount[1], total);
        if (!Float.isNaN(centerI)) {
            float estimatedModuleSize = total / 3.0F;
            for (AlignmentResult center : possibleCenters) {
                if (center.aboutEquals(estimatedModuleSize, centerI, centerJ)) {
                    return center.combineEstimate(centerI, centerJ, estimatedModuleSize);
                }
            }
            possibleCenters.add(new AlignmentResult(centerJ, centerI, estimatedModuleSize));
        }
        return null;
    }
}
