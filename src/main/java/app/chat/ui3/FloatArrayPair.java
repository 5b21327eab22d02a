package app.chat.ui3;

public final class FloatArrayPair {
    public final float[] first;

    public final float[] second;

    public FloatArrayPair(float[] first, float[] second) {
        this.first = first;
        this.second = second;
    }
}
