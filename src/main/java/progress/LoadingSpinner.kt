/*
 * Wraps the app's circular progress indicator as a spinner that takes only a colour.
 */
package progress

import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.progress.CircularProgressIndicator

/** An indeterminate spinner in the given colour. */
@Composable
fun LoadingSpinner(color: Color) {
    // The stroke width is fixed at Material 3's default circular width.
    CircularProgressIndicator(color = color, strokeWidth = ProgressIndicatorDefaults.CircularStrokeWidth)
}
