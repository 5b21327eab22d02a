package app.chat.ui3;

public final class TimeRange {
    public long start;

    public long end;

    public int count;
}
