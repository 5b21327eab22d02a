/*
 * Computes, once at class load, one shared set of colour appearance parameters from the
 * StyledAttributes background luminance, white point and 3x3 RGB matrix. The static block derives
 * the white point's channel responses, a clamped adaptation degree, per-channel scale factors, a
 * luminance factor and an achromatic response. It then stores them as DEFAULT, and the constructor
 * only keeps its ten arguments, including the caller's array itself.
 */
package appearance;

public final class ViewingConditions {
    public static final ViewingConditions DEFAULT;
    public final float adaptingLuminance;
    public final float achromaticResponse;
    public final float nonlinearity;
    public final float chromaticInduction;
    public final float surroundCoefficient;
    public final float lightnessInduction;
    public final float[] dRgbFactors;
    public final float luminanceFactor;
    public final float luminanceFactorRoot;
    public final float brightnessInduction;

    static {
        float bl = (float) (StyledAttributes.backgroundY() * 63.66197723675813d / 100.0d);
        float[] whitePoint = StyledAttributes.whitePoint;
        float whiteX = whitePoint[0];
        float[][] matrix = StyledAttributes.rgbMatrix;
        float[] row0 = matrix[0];
        // Matrix times white point: rW, result5 and result8 are the three channel responses used
        // for scaling below.
        float result = row0[0] * whiteX;
        float result2 = result + row0[1] * whitePoint[1];
        float rW = result2 + row0[2] * whitePoint[2];
        float[] row1 = matrix[1];
        float result3 = row1[0] * whiteX;
        float result4 = result3 + row1[1] * whitePoint[1];
        float result5 = result4 + row1[2] * whitePoint[2];
        float[] row2 = matrix[2];
        float result6 = whiteX * row2[0];
        float result7 = result6 + row2[1] * whitePoint[1];
        float result8 = result7 + row2[2] * whitePoint[2];
        // The condition compares two constants and is always true, so c3 is 0.69.
        float c3 = 1.0f >= 0.9d ? 0.69f : 0.655f;
        // Example: with bl = 0, exp(-42 / 92) is about 0.634, times 0.2777778 gives about 0.176,
        // so mix is about 0.824.
        float mix = 1.0f - (((float) Math.exp((-bl - 42.0f) / 92.0f)) * 0.2777778f);
        float degreeClipped = mix;
        // clamp the degree of adaptation to [0, 1]
        if (mix > 1.0d) {
            degreeClipped = 1.0f;
        } else if (mix < 0.0d) {
            degreeClipped = 0.0f;
        }
        // Blends 100 over each channel response with 1 by the clipped degree: a degree of 1 gives
        // 100 / response, and a degree of 0 gives 1.
        float dScaleResponse = 100.0f / rW * degreeClipped + 1.0f - degreeClipped;
        float dScaleResponse2 = 100.0f / result5 * degreeClipped + 1.0f - degreeClipped;
        float dScaleResponse3 = 100.0f / result8 * degreeClipped + 1.0f - degreeClipped;
        float[] dRgbFactors = {dScaleResponse, dScaleResponse2, dScaleResponse3};
        float overPowerN = 1.0f / ((5.0f * bl) + 1.0f);
        float overPowerN2 = overPowerN * overPowerN * overPowerN * overPowerN;
        float overPowerN3 = 1.0f - overPowerN2;
        // Example: bl = 20 gives a factor of 1/101 whose fourth power is nearly 0, so flMi is
        // about 0.1 * cbrt(100), roughly 0.46.
        float flMi = (overPowerN2 * bl) + (0.1f * overPowerN3 * overPowerN3 * ((float) Math.cbrt(bl * 5.0d)));
        float n = StyledAttributes.backgroundY() / whitePoint[1];
        float sqrt = (float) Math.sqrt(n) + 1.48f;
        // Example: n = 0.2 gives 0.2^0.2 of about 0.725, so nnj is about 1.0.
        float nnj = 0.725f / ((float) Math.pow(n, 0.2d));
        float p2_1 = dRgbFactors[0] * flMi * rW;
        float pow = (float) Math.pow(p2_1 / 100.0d, 0.42d);
        float p2_2 = dRgbFactors[1] * flMi * result5;
        float pow2 = (float) Math.pow(p2_2 / 100.0d, 0.42d);
        float p2_3 = dRgbFactors[2] * flMi * result8;
        float pow3 = (float) Math.pow(p2_3 / 100.0d, 0.42d);
        // Each channel value x = factor * flMi * response / 100 maps to 400 x^0.42 / (27.13 +
        // x^0.42), which stays below 400.
        float[] p = {(pow * 400.0f) / (27.13f + pow), (pow2 * 400.0f) / (27.13f + pow2), (400.0f * pow3) / (pow3 + 27.13f)};
        float floatValue = ((p[0] * 2.0f) + p[1] + (p[2] * 0.05f)) * nnj;
        // The argument order sets the fields: n becomes adaptingLuminance, nnj fills both
        // nonlinearity and chromaticInduction, c3 goes to surroundCoefficient, flMi and its fourth
        // root go to the luminance factors, and sqrt(n) + 1.48 goes to brightnessInduction.
        DEFAULT = new ViewingConditions(n, floatValue, nnj, nnj, c3, 1.0f, dRgbFactors, flMi, (float) Math.pow(flMi, 0.25d), sqrt);
    }

    public ViewingConditions(float adaptingLuminance, float achromaticResponse, float nonlinearity, float chromaticInduction, float surroundCoefficient, float lightnessInduction, float[] dRgbFactors, float luminanceFactor, float luminanceFactorRoot, float brightnessInduction) {
        this.adaptingLuminance = adaptingLuminance;
        this.achromaticResponse = achromaticResponse;
        this.nonlinearity = nonlinearity;
        this.chromaticInduction = chromaticInduction;
        this.surroundCoefficient = surroundCoefficient;
        this.lightnessInduction = lightnessInduction;
        this.dRgbFactors = dRgbFactors;
        this.luminanceFactor = luminanceFactor;
        this.luminanceFactorRoot = luminanceFactorRoot;
        this.brightnessInduction = brightnessInduction;
    }
}
