/* ComposableLambdaImpl under the name RecomposerEvent's list kinds build their rows' content by (j2's f_2). */
package app.prefs

typealias ActionHandler = j2.f_2

fun ActionHandler(key: Int, block: Any, tracked: Boolean): j2.f_2 = j2.f_2(key, block, tracked)
