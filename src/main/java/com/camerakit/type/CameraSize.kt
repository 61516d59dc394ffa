package com.camerakit.type

/**
 * Identifies the width and height of a camera image size.
 *
 * @param width The capture image width.
 * @param height The capture image height.
 */
data class CameraSize(
    public val width: Int,
    public val height: Int
) : Comparable<CameraSize> {

    /**
     * Calculates and returns the area of this camera image size.
     *
     * @return Area value in pixels.
     */
    public fun area(): Int = width * height

    /**
     * Calculates and returns the aspect ratio of this camera image size.
     *
     * @return Aspect ratio value.
     */
    public fun aspectRatio(): Float = if (width != 0 && height != 0) {
        // A zero side returns 1f instead of dividing by zero; 1920x1080 gives about 1.78.
        width.toFloat() / height.toFloat()
    } else 1f

    /**
     * @see Comparable.compareTo
     */
    override fun compareTo(other: CameraSize): Int {
        // Ordering uses area only, so 1920x1080 and 1080x1920 compare as 0 even though data-class
        // equals says they differ.
        return when (val diff = this.area() - other.area()) {
            0 -> 0
            else -> if (diff > 0) 1 else -1
        }
    }

}
