package app.call;

public abstract class CallState {
}
