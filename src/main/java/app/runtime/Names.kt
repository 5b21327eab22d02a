/* ComposableLambdaImpl under the name ScreenLambda 1 builds a content by (j2's f_2). */
package app.runtime

typealias TrackedLambda = j2.f_2

fun TrackedLambda(key: Int, block: Any, tracked: Boolean): j2.f_2 = j2.f_2(key, block, tracked)
