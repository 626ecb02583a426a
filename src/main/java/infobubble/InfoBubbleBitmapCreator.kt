package infobubble

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import map.camera.BubbleBitmapRenderer

/** Draws a map info bubble: the icon, then the label in a rounded bubble. */
object InfoBubbleBitmapCreator {
    fun create(context: Context, @StringRes labelRes: Int, @DrawableRes iconRes: Int): Bitmap? {
        val label = BubbleBitmapRenderer.render(context, context.getString(labelRes)) ?: return null
        val icon = AppCompatResources.getDrawable(context, iconRes) ?: return label
        val bitmap = Bitmap.createBitmap(label.width + label.height, label.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        icon.setBounds(0, 0, label.height, label.height)
        icon.draw(canvas)
        canvas.drawBitmap(label, label.height.toFloat(), 0f, null)
        return bitmap
    }
}
