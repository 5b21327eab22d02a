/* An activity result launcher (c.CameraHandle) under the name CoroutineHandler 17 and 20 give it. */
package app.activity

typealias CallHandle = c.CameraHandle
