/*
 * Decodes Base64 text to bytes with default flags, then decodes those bytes into a Bitmap.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

fun decodeBase64Image(encodedImage: String): Bitmap {
    val byteArray = Base64.decode(encodedImage, Base64.DEFAULT)
    return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
}
