/* The readable names one rewriter gave the function types of one and two arguments (KidStartContent). */
package callbacks

typealias Callback1 = Function1<Any?, Any?>

typealias Callback2 = Function2<Any?, Any?, Any?>
