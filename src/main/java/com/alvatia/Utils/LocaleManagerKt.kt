/*
 * Finds a context's primary locale, taking the first entry of the locale list from API 24, and
 * judges whether that locale is right-to-left.
 */
@file:JvmName("LocaleManagerKt")

package com.alvatia.Utils

import android.content.Context

import java.util.Locale

fun Context.isRTL(): Boolean = getCurrentLocale().isRTL()

/**
 * Looks only at the first character of the locale's display name, rendered in the default locale,
 * and tests it against the four right-to-left directionality classes.
 */
fun Locale.isRTL(): Boolean {
    val directionality = Character.getDirectionality(displayName[0]).toInt()
    return directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT.toInt() || directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC.toInt() || directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING.toInt() || directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE.toInt()
}

fun Context.getCurrentLocale(): Locale {
    return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
        resources.configuration.locales.get(0)
    } else {
        resources.configuration.locale
    }
}
