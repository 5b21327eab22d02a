package functions;

/** Kotlin's Function2 under the name a readable rewrite implements (ProgressContent). */
public interface Function2 extends kotlin.jvm.functions.Function2 {
}
