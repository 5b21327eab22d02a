/* CoroutineHandler (app.ui3) under the name ChatTask4 and the video panels build its kinds by (16 shares an attachment's bytes). */
package callbacks

typealias PreviewCallback = app.ui3.CoroutineHandler
