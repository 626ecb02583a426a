/*
 * Holds the shortcut IDs shared by the shortcut code and a helper that turns any drawable into a
 * bitmap for shortcut icons. Publishing a shortcut with an existing ID replaces the earlier one.
 */
package no.calvadex.app.component.shortcuts

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

internal const val HOME_FAVOURITE_ID = "ruter_app_shortcut_home_favourite_id"
internal const val WORK_FAVOURITE_ID = "ruter_app_shortcut_work_favourite_id"
internal const val BUY_TICKETS_ID = "ruter_app_shortcut_buy_tickets_id"
internal const val TRAVEL_SEARCH_ID = "ruter_app_shortcut_travel_search_id"

/**
 * A BitmapDrawable hands back its own bitmap instance. Any other drawable is drawn onto a new
 * canvas at its intrinsic size.
 */
internal fun Drawable.toBitmap(): Bitmap {
    if (this is BitmapDrawable) {
        return bitmap
    } else {
        // Drawables with no intrinsic size report zero or less, and Bitmap.createBitmap rejects
        // such sizes. For example, an intrinsicWidth of -1 becomes a width of 1.
        val width = if (intrinsicWidth <= 0) 1 else intrinsicWidth
        val height = if (intrinsicHeight <= 0) 1 else intrinsicHeight

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        setBounds(0, 0, canvas.width, canvas.height)
        draw(canvas)

        return bitmap
    }
}
