/*
 * Launches the app from its manifest launcher under Robolectric and waits until navigation leaves
 * the start destination. It then prints the backend URL, the activity, the destination label and
 * every screen text, and draws the decor view into a bitmap saved as target/start-screen.png.
 * Native graphics mode makes draw paint real pixels.
 */
package com.alvatia

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import java.io.File

/**
 * The start command (README), not a test: Robolectric, the host, starts the launcher from the manifest
 * with the backend stand-in up, then prints what the screen shows and saves it as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        val activity = AppHost.launch().get()
        AppHost.waitUntil { AppHost.nav(activity).currentDestination?.id != R.id.startFragment }
        val view = activity.window.decorView
        println("backend stand-in: ${AppHost.backend.url}")
        println("screen: ${activity.javaClass.name}, destination: ${AppHost.nav(activity).currentDestination?.label}")
        AppHost.screenTexts(activity).forEach { println("  $it") }
        // Sized to the decor view; the xhdpi 360 by 640 dp qualifiers make that 720 by 1280
        // pixels.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val png = File("target/start-screen.png")
        // PNG is lossless, so the quality of 100 has no effect.
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${png.absolutePath}")
    }
}
