// Stands in for Instabug (com.instabug.library.Instabug, the in-app bug-reporting SDK), which no registry here
// serves. There is no reporting service: the settings are kept for this process and nothing is sent.
package com.instabug.library

import android.app.Application
import com.instabug.library.invocation.InstabugInvocationEvent
import com.instabug.library.ui.onboarding.WelcomeMessage

class Instabug private constructor(val application: Application, val token: String, val invocationEvents: List<InstabugInvocationEvent>) {

    class Builder(private val application: Application, private val token: String) {
        private var events: List<InstabugInvocationEvent> = listOf(InstabugInvocationEvent.SHAKE)

        fun setInvocationEvents(vararg events: InstabugInvocationEvent): Builder {
            this.events = events.toList()
            return this
        }

        fun build() {
            instance = Instabug(application, token, events)
        }
    }

    companion object {
        @Volatile
        private var instance: Instabug? = null
        private var colorTheme = InstabugColorTheme.InstabugColorThemeLight
        private var primaryColor = 0
        private var attachmentTypes = BooleanArray(4)
        private var welcomeMessageState = WelcomeMessage.State.LIVE

        @JvmStatic
        fun setColorTheme(theme: InstabugColorTheme) {
            colorTheme = theme
        }

        @JvmStatic
        fun setPrimaryColor(color: Int) {
            primaryColor = color
        }

        @JvmStatic
        fun setAttachmentTypesEnabled(screenshot: Boolean, extraScreenshot: Boolean, galleryImage: Boolean, screenRecording: Boolean) {
            attachmentTypes = booleanArrayOf(screenshot, extraScreenshot, galleryImage, screenRecording)
        }

        @JvmStatic
        fun setWelcomeMessageState(state: WelcomeMessage.State) {
            welcomeMessageState = state
        }
    }
}
