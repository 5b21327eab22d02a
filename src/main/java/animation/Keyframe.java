/*
 * Describes one animation segment between a start value and an end value, from a start frame to an
 * optional end frame, with up to three interpolators. getStartProgress and getEndProgress map
 * those frames onto the 0 to 1 span of the owning Composition. They cache their results in public
 * fields, so the work is done on the first call only, and getEndProgress builds on
 * getStartProgress. Keyframes made without a Composition report 0 and 1 and cache nothing.
 */
package animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import timeline.Composition;
import values.KeyframeValue;

public class Keyframe {
    public float endValueFloat = -3987645.8f;
    public float startValueFloat = -3987645.8f;
    public int startValueInt = 784923401;
    public int endValueInt = 784923401;
    /**
     * Float.MIN_VALUE marks these two caches as not yet computed, and the getters overwrite them
     * on first use when a Composition exists.
     */
    public float startProgress = Float.MIN_VALUE;
    public float endProgress = Float.MIN_VALUE;
    public PointF startPoint = null;
    public PointF endPoint = null;
    public final Composition composition;
    public final Object startValue;
    public Object endValue;
    public final Interpolator startInterpolator;
    public final Interpolator endInterpolator;
    public final Interpolator yInterpolator;
    public final float startFrame;
    /**
     * Can be reassigned after construction, but getEndProgress reads it only while its cache is
     * unset, so a later change does not move an end progress that is already cached.
     */
    public Float endFrame;

    /**
     * Keeps the single interpolator as startInterpolator and leaves the other two null.
     */
    public Keyframe(Composition composition, Object startValue, Object endValue, Interpolator interpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.startInterpolator = interpolator;
        this.endInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Example: with composition frames 0 to 100 and startFrame 25, the start progress is (25 - 0)
     * / (100 - 0) = 0.25.
     */
    public final float getStartProgress() {
        Composition composition = this.composition;
        if (composition == null) {
            return 0.0f;
        }
        if (this.startProgress == Float.MIN_VALUE) {
            float compositionStart = composition.startFrame;
            this.startProgress = (this.startFrame - compositionStart) / (composition.endFrame - compositionStart);
        }
        return this.startProgress;
    }

    public final float getEndProgress() {
        Composition composition = this.composition;
        if (composition == null) {
            return 1.0f;
        }
        if (this.endProgress == Float.MIN_VALUE) {
            // A null endFrame means the keyframe runs to the end, so its end progress is 1.
            if (this.endFrame == null) {
                this.endProgress = 1.0f;
            } else {
                // Adds the keyframe's frame length as a fraction of the composition length. With
                // frames 0 to 100, startFrame 25 and endFrame 50, this gives 0.25 + 25 / 100 =
                // 0.5.
                this.endProgress = (float) (getStartProgress() + (double) (this.endFrame - this.startFrame) / (composition.endFrame - composition.startFrame));
            }
        }
        return this.endProgress;
    }

    public Keyframe(Composition composition, Object startValue, Object endValue, Interpolator interpolator, Interpolator interpolator2, Interpolator interpolator3, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.startInterpolator = interpolator;
        this.endInterpolator = interpolator2;
        this.yInterpolator = interpolator3;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * The first interpolator goes to endInterpolator and the second to yInterpolator, while
     * startInterpolator and endFrame stay null, so getEndProgress yields 1.
     */
    public Keyframe(Composition composition, Object startValue, Object endValue, Interpolator interpolator, Interpolator interpolator2, float startFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.startInterpolator = null;
        this.endInterpolator = interpolator;
        this.yInterpolator = interpolator2;
        this.startFrame = startFrame;
        this.endFrame = null;
    }

    /**
     * Builds a static keyframe that holds one value at both ends, with no composition and frames
     * from Float.MIN_VALUE to Float.MAX_VALUE.
     */
    public Keyframe(Object value) {
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.startInterpolator = null;
        this.endInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.valueOf(Float.MAX_VALUE);
    }

    /**
     * Same static, composition-free form as the single-value constructor, but with distinct start
     * and end values.
     */
    public Keyframe(KeyframeValue startValue, KeyframeValue endValue) {
        this.composition = null;
        this.startValue = startValue;
        this.endValue = endValue;
        this.startInterpolator = null;
        this.endInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.valueOf(Float.MAX_VALUE);
    }

    /**
     * True only when none of the three interpolators is set, as with the two value-only
     * constructors.
     */
    public final boolean isStatic() {
        return this.startInterpolator == null && this.endInterpolator == null && this.yInterpolator == null;
    }

    @Override
    public final String toString() {
        // Reports startInterpolator alone and does not print the other two interpolators.
        return "Keyframe{startValue=" + this.startValue + ", endValue=" + this.endValue + ", startFrame=" + this.startFrame + ", endFrame=" + this.endFrame + ", interpolator=" + this.startInterpolator + '}';
    }
}
