/*
 * Mutable holder for the screen size in pixels; only the width can be read back.
 */
package com.alvatia.util

/**
 * The screen size in pixels, measured once by the first screen (splash or BA home) and shared
 * through Dagger with the adapters that size their items from it.
 */
class DimensionUtil {

    private var width = 0
    private var height = 0

    val screenWidth: Int
        get() = width

    fun setScreenWidth(width: Int) {
        this.width = width
    }

    fun setScreenHeight(height: Int) {
        this.height = height
    }

    /**
     * Both sides must be positive: a width of 1080 with the height still 0 gives false, so a
     * half-set state counts as unset.
     */
    fun hasValuesHasBeenSet(): Boolean = width > 0 && height > 0
}
