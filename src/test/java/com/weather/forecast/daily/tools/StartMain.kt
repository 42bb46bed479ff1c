package com.weather.forecast.daily.tools

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.weather.forecast.daily.tools.activity.MainActivity
import app.media.MediaSdk
import local.VideoServer
import local.WeatherServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * The README's start command (not a test of its own: surefire runs it only when named): starts the
 * stand-in servers, launches MainActivity from the launcher intent, prints the main screen's texts
 * and writes target/main-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartMain {
    @Test
    fun start() {
        val port = WeatherServer.start(0)
        App.preferences.edit().putString("api_base_url", "http://127.0.0.1:$port/").commit()
        // The video SDK's API and remote placement config (App.onCreate's request runs once the looper does).
        MediaSdk.config.apiUrl = "http://127.0.0.1:${VideoServer.start(0)}/"
        MediaSdk.config.remoteUrl = MediaSdk.config.apiUrl + "remote-config.json"
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // The requests run on background threads; their results come back to the main looper.
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end && WeatherServer.requests.size < 6) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(200)
        }
        Thread.sleep(1000)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        val root = activity.window.decorView
        println("Main screen texts:")
        printTexts(root)
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/main-screen.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: " + file.absolutePath)
    }

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotEmpty()) println("  " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
