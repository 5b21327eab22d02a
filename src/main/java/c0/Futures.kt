/* Joins c0.b_2, Guava's ListenableFuture, as CameraStarter takes the camera provider's future. */
package c0

typealias b_2<V> = com.google.common.util.concurrent.ListenableFuture<V>
