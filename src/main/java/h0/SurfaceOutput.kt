/* Joins the shrunk name of CameraX's `SurfaceOutput` (`n_2`, its `close`) to the served interface. */
package h0

typealias n_2 = androidx.camera.core.SurfaceOutput
