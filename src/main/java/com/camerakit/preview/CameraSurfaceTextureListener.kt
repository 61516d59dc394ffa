package com.camerakit.preview

/**
 * Single-callback contract; the texture arrives as the argument once it is ready.
 */
internal interface CameraSurfaceTextureListener {

    /**
     * Called when a [CameraSurfaceTexture] is ready.
     *
     * @param cameraSurfaceTexture The [CameraSurfaceTexture] ready for use.
     */
    fun onSurfaceReady(cameraSurfaceTexture: CameraSurfaceTexture)

}
