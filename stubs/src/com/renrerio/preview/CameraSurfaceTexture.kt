// Stands in for CameraSurfaceTexture of the renamed camera-view library (com.renrerio.preview, CameraKit's preview
// texture), whose rest is not in the tree: the texture that a camera preview is drawn into.
package com.renrerio.preview

import android.graphics.SurfaceTexture

class CameraSurfaceTexture(inputTexture: Int) : SurfaceTexture(inputTexture)
