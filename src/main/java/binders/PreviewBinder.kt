/* PreviewBinder (app.ui2) under the name the video panels' CameraX preview builds its kind 3 by. */
package binders

typealias PreviewBinder = app.ui2.PreviewBinder
