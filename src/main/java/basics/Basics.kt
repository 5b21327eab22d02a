/* The readable names one rewriter gave a lambda's base type and a pair of values (KidStartContent). */
package basics

typealias BaseLambda = Function1<Any?, Any?>

typealias ValuePair = app.util.ValuePair<Any?, Any?>
