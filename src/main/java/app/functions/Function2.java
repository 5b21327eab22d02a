package app.functions;

/** Kotlin's Function2 under the name a readable rewrite implements (ActionInvoker2, DelegatedInvoker). */
public interface Function2 extends kotlin.jvm.functions.Function2 {
}
