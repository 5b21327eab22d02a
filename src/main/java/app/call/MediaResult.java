package app.call;

public abstract class MediaResult {
}
