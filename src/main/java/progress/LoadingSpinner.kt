package progress

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** An indeterminate spinner in the given colour. */
@Composable
fun LoadingSpinner(color: Color) {
    CircularProgressIndicator(color = color)
}
