package app.chat.ui3;

public final class TimeRange {
    public long last;

    public long max;

    public int count;
}
