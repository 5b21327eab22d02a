package app.chat.functions;

/** Kotlin's Function1 under the name a readable rewrite passes (SetupStepInvoker's choice). */
public interface Callback1 extends kotlin.jvm.functions.Function1 {
}
