package app.chat.functions;

/** Kotlin's Function2 under the name a readable rewrite implements (SetupStepInvoker). */
public interface Callback2 extends kotlin.jvm.functions.Function2 {
}
