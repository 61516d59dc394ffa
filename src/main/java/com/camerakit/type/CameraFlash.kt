/*
 * Names the four flash modes a camera configuration can select.
 */
package com.camerakit.type

enum class CameraFlash {
    OFF,
    ON,
    AUTO,
    TORCH
}
