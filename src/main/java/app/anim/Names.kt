/* A float animation (u0.c_2: Animatable<Float, AnimationVector1D>) under the name ScreenLambda 17 reads its progress by. */
package app.anim

typealias Animatable = u0.c_2
