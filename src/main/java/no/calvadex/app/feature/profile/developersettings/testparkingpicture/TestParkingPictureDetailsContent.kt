/*
 * Shows a processed parking photo that can be pinch-zoomed and panned, with its size and
 * processing-time texts below it, or a placeholder message when no photo is given. The top
 * composable remembers the scale and offset states and passes them down. The transform gesture
 * handler writes them through updatePhotoOffset, which clamps zoom to 1–5 and limits the offset to
 * the overhang of the enlarged image. applyGraphicsLayer reads the same states on each draw and
 * applies them as scale and translation. The preview renders only the missing-image state.
 */
package no.calvadex.app.feature.profile.developersettings.testparkingpicture

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import no.calvadex.app.AppResources
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText

@Composable
fun TestParkingPictureDetailsContent(
    modifier: Modifier = Modifier,
    processedParkingPhoto: ProcessedParkingPhoto?
) {
    Column(
        modifier =
            modifier
                .fillMaxSize()
                .background(TetTheme.colors.background.primary),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Scale and offset are remembered inside this branch, so they are forgotten when the
            // photo turns null, and zoom starts again at 1 when a photo comes back.
            if (null != processedParkingPhoto) {
                val scale = remember { mutableFloatStateOf(1f) }
                val offset = remember { mutableStateOf(Offset.Zero) }

                // weight(1f) gives the photo the height left over after the text column, and
                // clipToBounds stops the zoomed image from drawing over the texts.
                BoxWithConstraints(
                    Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .clipToBounds()
                ) {
                    // The BoxWithConstraintsScope is passed on so the gesture handler can read the
                    // container's pixel size for the pan limits.
                    ParkingPhotoContent(processedParkingPhoto, scale, offset, this)
                }

                val paddingValue = dimensionResource(AppResources.ResourceIdsF.details_padding)
                Column(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(paddingValue),
                    verticalArrangement = Arrangement.spacedBy(dimensionResource(AppResources.ResourceIdsF.details_spacing)),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    TetText(text = processedParkingPhoto.imageSizeBeforeText, style = TetTheme.typography.body)
                    TetText(text = processedParkingPhoto.imageSizeAfterText, style = TetTheme.typography.body)
                    TetText(text = processedParkingPhoto.processingTimeText, style = TetTheme.typography.body)
                }
            } else {
                Box(
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .background(color = TetTheme.colors.background.secondary),
                    contentAlignment = Alignment.TopStart
                ) {
                    TetText(
                        text = "Image is missing..",
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
            }
        }
    }
}

@Composable
private fun ParkingPhotoContent(
    processedParkingPhoto: ProcessedParkingPhoto,
    scale: MutableFloatState,
    offset: MutableState<Offset>,
    boxWithConstraintsScope: BoxWithConstraintsScope
) {
    // Each gesture event delivers a zoom factor relative to the previous event and a pan delta in
    // pixels.
    val state =
        rememberTransformableState { zoomChange, panChange, rotationChange ->
            updatePhotoOffset(boxWithConstraintsScope, scale, offset, zoomChange, panChange, rotationChange)
        }

    Image(
        bitmap = processedParkingPhoto.processedParkingPhoto,
        contentDescription = null,
        modifier =
            Modifier
                .fillMaxSize()
                .graphicsLayer { applyGraphicsLayer(scale, offset, this) }
                .transformable(state = state),
        contentScale = ContentScale.FillBounds
    )
}

private fun updatePhotoOffset(
    scope: BoxWithConstraintsScope,
    scale: MutableFloatState,
    offset: MutableState<Offset>,
    zoomChange: Float,
    panChange: Offset,
    rotationChange: Float
) {
    val minScale = 1f
    val maxScale = 5f

    // Multiplying accumulates the relative factors: starting at 1, events of 1.2 and then 1.5 give
    // 1.8.
    scale.floatValue *= zoomChange
    // After clamping, a scale of 1 makes the extra size zero, so any pan is forced back to 0.
    scale.floatValue =
        scale.floatValue.coerceIn(
            minimumValue = minScale,
            maximumValue = maxScale
        )

    // The photo may only be panned as far as the zoom lets it extend past the container
    val extraWidth = (scale.floatValue - 1) * scope.constraints.maxWidth
    val extraHeight = (scale.floatValue - 1) * scope.constraints.maxHeight
    // The layer scales around its centre, so the overhang is split evenly between the two sides;
    // for a width of 1080 at scale 2, extraWidth is 1080 and maxX is 540.
    val maxX = extraWidth / 2
    val maxY = extraHeight / 2

    // The pan delta is multiplied by scale, so a 10 px drag at scale 3 moves the offset by 30.
    val newOffsetX = offset.value.x + scale.floatValue * panChange.x
    val newOffsetY = offset.value.y + scale.floatValue * panChange.y
    // Each axis is clamped on its own, so zooming out pulls an earlier offset back inside the
    // smaller range.
    offset.value =
        Offset(
            x = newOffsetX.coerceIn(-maxX, maxX),
            y = newOffsetY.coerceIn(-maxY, maxY)
        )
}

private fun applyGraphicsLayer(
    scale: MutableFloatState,
    offset: MutableState<Offset>,
    graphicsLayerScope: GraphicsLayerScope
) {
    // The same factor on both axes keeps the photo's displayed proportions.
    graphicsLayerScope.scaleX = scale.floatValue
    graphicsLayerScope.scaleY = scale.floatValue
    graphicsLayerScope.translationX = offset.value.x
    graphicsLayerScope.translationY = offset.value.y
}

@Preview
@Composable
private fun TestParkingPictureDetailsContentPreview() =
    TetTheme {
        // Passing null shows the placeholder branch, so the preview needs no bitmap.
        TestParkingPictureDetailsContent(processedParkingPhoto = null)
    }
