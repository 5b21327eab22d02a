/* Joins the name under which the call's camera start (app.capture.DispatchRunnable's last kind) takes CameraX's provider future. */
package futures

typealias ValueFuture<T> = com.google.common.util.concurrent.ListenableFuture<T>
