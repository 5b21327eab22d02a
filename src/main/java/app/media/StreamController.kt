package app.media

/**
 * What ResourceDisposer kind 8 stops when the scan screen goes: the camera provider its holder keeps
 * (CameraStarter puts it there); its stop unbinds the camera (app/chat/ui3/CameraXNames.kt).
 */
typealias StreamController = androidx.camera.lifecycle.ProcessCameraProvider
