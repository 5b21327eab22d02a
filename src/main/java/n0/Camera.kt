/* Joins n0.j_2, CameraX's PreviewView. */
package n0

import androidx.camera.view.PreviewView

typealias j_2 = PreviewView
