/*
 * Draws OtpInput with value "12" and isError = true into a 320×470 bitmap. It then checks that at
 * least one pixel has exactly the theme's error colour. NATIVE graphics mode makes Robolectric
 * render real pixels, so the bitmap reflects what was drawn.
 */
package no.renbeto.ds.view.input

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import no.renbeto.ds.themes.TetTheme
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OtpInputTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    @Test
    fun anErrorWithoutTextDrawsTheCellsInTheErrorColour() {
        // Assigned inside composition. After the looper has idled, it holds the theme's error
        // colour.
        var error = Color.Unspecified
        activity.setContent {
            TetTheme(darkTheme = false) {
                error = TetTheme.colors.palette.error
                OtpInput(value = "12", isError = true, onDone = {}, onValueChanged = {})
            }
        }
        ShadowLooper.idleMainLooper()

        val root = activity.window.decorView
        // An explicit EXACTLY measure and layout fixes the size to match the bitmap, whatever
        // screen Robolectric uses.
        root.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 320, 470)
        val bitmap = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // A stride of 320 equals the width, so all 470 rows are copied without gaps.
        val pixels = IntArray(320 * 470).also { bitmap.getPixels(it, 0, 320, 0, 0, 320, 470) }
        // Only pixels equal to the error ARGB value count, so blended edge pixels are ignored.
        assertTrue(pixels.count { it == error.toArgb() } > 0)
    }
}
