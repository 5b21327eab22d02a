package detector;

import com.google.zxing.ResultPoint;

/** A found alignment pattern: its center and the module size estimated there. */
public final class AlignmentResult extends ResultPoint {
    public final float estimatedModuleSize;

    public AlignmentResult(float x, float y, float estimatedModuleSize) {
        super(x, y);
        this.estimatedModuleSize = estimatedModuleSize;
    }

    /** Whether a center at (j,i) with this module size is the same pattern. */
    public boolean aboutEquals(float moduleSize, float i, float j) {
        if (Math.abs(i - getY()) <= moduleSize && Math.abs(j - getX()) <= moduleSize) {
            float diff = Math.abs(moduleSize - estimatedModuleSize);
            return diff <= 1.0F || diff <= estimatedModuleSize;
        }
        return false;
    }

    /** The average of this pattern and a new sighting of it. */
    public AlignmentResult combineEstimate(float i, float j, float newModuleSize) {
        return new AlignmentResult((getX() + j) / 2.0F, (getY() + i) / 2.0F, (estimatedModuleSize + newModuleSize) / 2.0F);
    }
}
