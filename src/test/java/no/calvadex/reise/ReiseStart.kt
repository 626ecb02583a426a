/*
 * Runs app start-up under Robolectric with native graphics so drawing produces real pixels. The
 * test starts the backend and MainActivity, then waits for the start-page list to fill. It lays
 * out the window's decor view at 1080 by 1920 and prints its view tree. Finally it writes a PNG of
 * the view tree to the path in the reise.screenshot system property.
 */
package no.calvadex.reise

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.support.v7.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The older generation's start command (README): RuterApplication and MainActivity under Robolectric,
 * with the backend stand-in; prints the view tree of the screen and saves a screenshot
 * (-Dreise.screenshot=FILE, default build/reise-start.png).
 */
@RunWith(ReiseTestRunner::class)
@Config(application = RuterApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReiseStart {
    @Test
    fun start() {
        val backend = ReiseHost.startBackend()
        try {
            val activity = ReiseHost.startMainActivity()
            val list = activity.findViewById<RecyclerView>(R.id.start_page_list)!!
            // The wait's result is not asserted, so the tree and screenshot are still produced if
            // no stops arrive before the timeout.
            ReiseHost.idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
            val root = activity.window.decorView
            // An exact measure and layout give the root the same size as the bitmap drawn below,
            // so the drawing fills the image edge to edge.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
            println(ReiseHost.viewTree(root))
            val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File(System.getProperty("reise.screenshot", "build/reise-start.png"))
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: " + file.absolutePath)
        } finally {
            backend.stop()
        }
    }
}
