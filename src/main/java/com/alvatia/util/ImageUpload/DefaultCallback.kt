/*
 * Base for EasyImage result handlers that leaves only onImagesPicked to implement.
 */
package com.alvatia.util.ImageUpload

/**
 * EasyImage callbacks where only the picked files must be handled; errors and cancellations do
 * nothing unless overridden.
 */
abstract class DefaultCallback : EasyImage.Callbacks {

    /**
     * Picker errors are dropped here; override this to report them.
     */
    override fun onImagePickerError(e: Exception, source: EasyImage.ImageSource, type: Int) {}

    override fun onCanceled(source: EasyImage.ImageSource, type: Int) {}
}
