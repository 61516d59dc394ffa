/*
 * Reads a raw resource's full text at construction into value, closing the stream afterwards
 * through use.
 */
package com.camerakit.util

import android.content.Context
import androidx.annotation.RawRes

internal class RawResReader(context: Context, @RawRes resId: Int) {

    public val value: String = run {
        val inputStream = context.resources.openRawResource(resId)
        inputStream.bufferedReader().use { it.readText() }
    }

}
