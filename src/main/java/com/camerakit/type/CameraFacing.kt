package com.camerakit.type

/**
 * Identifies a camera configuration as front facing, or back facing.
 */
enum class CameraFacing {
    /**
     * Back facing camera configuration.
     */
    BACK,

    /**
     * Front facing camera configuration.
     */
    FRONT
}
