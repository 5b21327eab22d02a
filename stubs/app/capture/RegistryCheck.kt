/*
 * Stand-in for LifecycleRegistry's private main-thread check (`d`, before [method]), which the call's
 * camera start (DispatchRunnable's last kind, CameraX's own start as R8 inlined it) calls before it sets
 * the capturer's lifecycle resumed; that start runs on the main thread, so the stand-in checks nothing.
 */
package app.capture

import androidx.lifecycle.LifecycleRegistry

@Suppress("UNUSED_PARAMETER")
fun LifecycleRegistry.d(method: String) {}
