// Stands in for CameraSurfaceTexture of the renamed camera-view library (com.renrerio.preview, CameraKit's preview
// texture), whose rest is not in the tree: the texture that a camera preview is drawn into, sized to the preview.
package com.renrerio.preview

import android.graphics.SurfaceTexture

class CameraSurfaceTexture(inputTexture: Int, val outputTexture: Int) : SurfaceTexture(inputTexture) {

    var previewWidth = 0
        private set
    var previewHeight = 0
        private set

    fun setPreviewSize(width: Int, height: Int) {
        previewWidth = width
        previewHeight = height
        setDefaultBufferSize(width, height)
    }
}
