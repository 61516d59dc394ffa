package com.alvatia.Permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * The runtime permissions the app asks for on its permission screen (location, camera, storage,
 * contacts, SMS), and the camera set that the document screens need.
 */
object PermissionsManager {

    /** Request code of requestPermission; the permission screen handles its result. */
    const val PERMISSION_REQUEST_CODE = 200

    private val APP_PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.READ_SMS,
            Manifest.permission.RECEIVE_SMS).filter { applies(it) }.toTypedArray()

    private val CAMERA_PERMISSIONS = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE).filter { applies(it) }.toTypedArray()

    fun havePermissions(context: Context): Boolean = APP_PERMISSIONS.all { granted(context, it) }

    fun haveCameraPermissions(context: Context): Boolean = CAMERA_PERMISSIONS.all { granted(context, it) }

    /** Asks for the app's permissions that are not granted yet. */
    fun requestPermission(activity: Activity) {
        val missing = APP_PERMISSIONS.filter { !granted(activity, it) }
        if (missing.isNotEmpty())
            ActivityCompat.requestPermissions(activity, missing.toTypedArray(), PERMISSION_REQUEST_CODE)
    }

    /** The shared storage permissions are never granted from Android 13 on, so they are not asked there. */
    private fun applies(permission: String) =
            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                    (permission != Manifest.permission.READ_EXTERNAL_STORAGE &&
                            permission != Manifest.permission.WRITE_EXTERNAL_STORAGE)

    private fun granted(context: Context, permission: String) =
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
