package lambda;

/** Kotlin's Function2 under the name a readable rewrite implements (app.chat.ui3.ComposeLambda). */
public interface Function2 extends kotlin.jvm.functions.Function2 {
}
