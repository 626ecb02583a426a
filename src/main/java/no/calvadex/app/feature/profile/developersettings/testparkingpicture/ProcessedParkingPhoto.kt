/*
 * Holds a processed parking photo bitmap together with the display texts for its before and after
 * sizes and its processing time.
 */
package no.calvadex.app.feature.profile.developersettings.testparkingpicture

import androidx.compose.ui.graphics.ImageBitmap

data class ProcessedParkingPhoto(
    val processedParkingPhoto: ImageBitmap,
    val imageSizeBeforeText: String,
    val imageSizeAfterText: String,
    val processingTimeText: String
)
