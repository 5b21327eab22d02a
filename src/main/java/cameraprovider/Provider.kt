/* Joins the name under which the call's camera start (app.capture.DispatchRunnable's last kind) takes CameraX's provider. */
package cameraprovider

typealias CameraProvider = androidx.camera.lifecycle.ProcessCameraProvider
