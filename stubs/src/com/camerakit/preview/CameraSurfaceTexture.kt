// Stands in for CameraSurfaceTexture of the camera-view library CameraKit (com.camerakit.preview, its preview
// texture), whose rest is not in the tree: the texture that a camera preview is drawn into.
package com.camerakit.preview

import android.graphics.SurfaceTexture

class CameraSurfaceTexture(inputTexture: Int) : SurfaceTexture(inputTexture)
